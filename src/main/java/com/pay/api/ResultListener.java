package com.pay.api;

/**
 * Listener a pay service holds for its results; the services call no member of it.
 */
public interface ResultListener {

}
