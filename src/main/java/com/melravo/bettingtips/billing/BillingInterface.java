/*
 * Declares one callback, startBillingMenu, which takes a single string.
 */
package com.melravo.bettingtips.billing;

public interface BillingInterface {

    void startBillingMenu(String livemac);

}
