/*
 * Hashes a string with SHA-1 over its ISO-8859-1 bytes and returns the 20-byte digest as 40
 * lowercase hex characters.
 */
package com.jalnodex.mall.digest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Util {
	private static String toHex(byte b[]) {
		StringBuffer buf = new StringBuffer();
		int i = 0;
		while (i < b.length) {
			// Shift then mask takes the high nibble even for negative bytes: 0xA3 gives 10,
			// written as 'a' (10 - 10 + 97), then the low nibble 3 as '3' (3 + 48).
			int t = (b[i] >>> 4) & 0x0f;
			int shift = 1;
			while (true) {
				if (t >= 0 && t <= 9) {
					t = t + 48;
				} else {
					t = t - 10 + 97;
				}
				buf.append((char) t);
				t = b[i] & 0x0f;
				if (shift++ > 1) break;
			}
			i++;
		}
		return buf.toString();
	}

	public static String sha1(String s) throws NoSuchAlgorithmException,
		UnsupportedEncodingException {
		MessageDigest algorithm = MessageDigest.getInstance("SHA-1");
		// ISO-8859-1 gives one byte per char, so s.length() matches the byte array's length.
		algorithm.update(s.getBytes("iso-8859-1"), 0, s.length());
		return toHex(algorithm.digest());
	}
}
