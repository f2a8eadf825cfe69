/*
 * Holds one compile-time constant; because it is a static final false, it is inlined wherever it
 * is read.
 */
package com.jalnodex.mall;

public final class DebugFlags {

	public static final boolean DEBUG_MODE = false;

}
