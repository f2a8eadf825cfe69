/*
 * Login and register reply whose result is read as a free-form map, not a typed class.
 */
package com.jalnodex.mall.bean;

import java.util.Map;

/**
 * Answer of login and register. result holds the logged-in user under "user", in the form
 * PreferenceHelper.saveUserInfo stores.
 */
public class LoginBean extends Basebean {

    /**
     * Gson fills Object values with its own maps, lists, strings and doubles. For example, a
     * number such as 5 arrives as 5.0.
     */
    private Map<String, Object> result;

    public Map<String, Object> getData() {
        return result;
    }
}
