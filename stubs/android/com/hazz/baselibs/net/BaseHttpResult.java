/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.net;

/**
 * The server's answer envelope: code 1 is success, message explains any other code.
 */
public class BaseHttpResult<T, L> {
    public int code;
    public String message;
    public T data;
    public L list;
    public int current_page_index;
    public int total_page;
}
