/*
 * Holds the single price provider, set by a subclass; null until then.
 */
package com.pay.impl;

import com.pay.api.PriceProvider;

public abstract class BasePriceProvider implements PriceProvider
{
    static BasePriceProvider instance = null;
    public static PriceProvider getPriceProvider()
    {
        return instance;
    }
    
    
}
