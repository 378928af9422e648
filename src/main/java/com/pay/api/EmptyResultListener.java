/*
 * Result listener that adds nothing to the ResultListener interface.
 */
package com.pay.api;

public class EmptyResultListener implements ResultListener
{

}
