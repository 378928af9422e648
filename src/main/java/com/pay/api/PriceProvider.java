/*
 * Per-carrier price lookup keyed by a pair of feed IDs.
 */
package com.pay.api;

public interface PriceProvider
{
    public int getMobilePrice(int iFeedID, int tFeedID);
    
    public int getUnicomPrice(int iFeedID,int tFeedID);
    
    public int getTelecomPrice(int iFeedID,int tFeedID);
}
