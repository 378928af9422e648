/*
 * Fixed price table for three carriers, keyed by an item feed ID and a sub-ID. initialize must run
 * before BasePriceProvider.getPriceProvider returns non-null. Each getter logs its inputs, starts
 * at 10, then picks a price through nested switches on iFeedID and tFeedID. The three methods
 * share one branch layout and differ only in values: mobile returns 5 where the other two return
 * 4, while the 6, 10 and 2 results match across all three.
 */
package com.pay.impl;

import android.util.Log;

public class FeedPriceTable extends BasePriceProvider
{

    /**
     * Only the first call creates the table; later calls keep the same instance.
     */
    public static void initialize()
    {
        if (instance == null)
            instance = new FeedPriceTable();
    }
    
    public int getMobilePrice(int iFeedID, int tFeedID)
    {
        // 10 survives for any path that breaks without assigning. Those are feed 16 with any
        // tFeedID, and the silent tFeedIDs under feeds 21 to 27; for example (16, 3) gives 10.
        int price = 10;
        Log.i("Rock","iFeedID="+iFeedID+";tFeedID="+tFeedID);
        // Feed IDs with no case, such as 0, 6 to 12, 18, 20 or anything above 27, fall to the
        // default and cost 2.
        switch(iFeedID)
        {
            // Feeds 1 to 5, 13, 14, 17 and 19 all cost 5 whatever tFeedID is; their separate case
            // groups give the same value.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            {
                price = 5;
                break;
            }
            case 19:
            {
                price = 5;
                break;
            }
            case 13:
            {
                price = 5;
                break;
            }
            case 17:
            case 14:
            {
                price = 5;
                break;
            }
            case 15:
            {
                // Both branches assign 5, so tFeedID does not change the price of feed 15.
                if(tFeedID==3)
                    price = 5;
                else
                    price = 5;
                break;
            }
            case 16:
            {
                break;
            }
            case 21:
            {
                // Under feed 21, tFeedID 2, 3, 4, 7, 8 and 9 keep 10, while 1 and 6 give 6. 0, 5
                // and any unlisted value give 5; for example (21, 6) gives 6 and (21, 12) gives 5.
                switch(tFeedID)
                {
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                    case 7:
                        break;
                    case 0:
                        price = 5;
                        break;
                    case 1:
                        price = 6;
                        break;
                    case 5:
                        price = 5;
                        break;
                    case 6:
                        price =  6;
                        break;
                    default:
                        price = 5;
                        break;
                }
                break;
            }
            case 22:
            case 24:
            case 26:
            case 23:
            case 25:
            case 27:
            {
                // Under feeds 22 to 27, tFeedID 8 to 11 keep 10, 5 to 7 give 6, and 0 to 4 or any
                // unlisted value give 5. For example (24, 10) gives 10, (24, 3) gives 5 and (24,
                // -1) gives 5.
                switch(tFeedID)
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 0:
                        price = 5;
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        break;
                    case 5:
                    case 6:
                    case 7:
                        price = 6;
                        break;
                    default:
                        price = 5;
                        break;
                }
                break;
            }
            default:
            {
                price = 2;
                break;
            }
        }
        return price;
    }
    
    public int getUnicomPrice(int iFeedID, int tFeedID)
    {
        // Mirrors getMobilePrice with 4 in place of 5; for example (1, 0) gives 4 here against 5
        // for mobile, while (21, 1) gives 6 in both.
        int price = 10;
        Log.i("Rock","iFeedID="+iFeedID+";tFeedID="+tFeedID);
        switch(iFeedID)
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            {
                price = 4;
                break;
            }
            case 19:
            {
                price = 4;
                break;
            }
            case 13:
            {
                price = 4;
                break;
            }
            case 17:
            case 14:
            {
                price = 4;
                break;
            }
            case 15:
            {
                if(tFeedID==3)
                    price = 4;
                else
                    price = 4;
                break;
            }
            case 16:
            {
                break;
            }
            case 21:
            {
                // Same tFeedID grouping as for mobile feed 21: the silent group keeps 10, 1 and 6
                // give 6, and the rest give 4.
                switch(tFeedID)
                {
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                    case 7:
                        break;
                    case 0:
                        price = 4;
                        break;
                    case 1:
                        price = 6;
                        break;
                    case 5:
                        price = 4;
                        break;
                    case 6:
                        price =  6;
                        break;
                    default:
                        price = 4;
                        break;
                }
                break;
            }
            case 22:
            case 24:
            case 26:
            case 23:
            case 25:
            case 27:
            {
                switch(tFeedID)
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 0:
                        price = 4;
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        break;
                    case 5:
                    case 6:
                    case 7:
                        price = 6;
                        break;
                    default:
                        price = 4;
                        break;
                }
                break;
            }
            default:
            {
                price = 2;
                break;
            }
        }
        return price;
    }
    
    public int getTelecomPrice(int iFeedID, int tFeedID)
    {
        // Returns the same value as getUnicomPrice for every input; for example (22, 6) gives 6
        // and (22, 9) gives 10.
        int price = 10;
        Log.i("Rock","iFeedID="+iFeedID+";tFeedID="+tFeedID);
        switch(iFeedID)
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            {
                price = 4;
                break;
            }
            case 19:
            {
                price = 4;
                break;
            }
            case 13:
            {
                price = 4;
                break;
            }
            case 17:
            case 14:
            {
                price = 4;
                break;
            }
            case 15:
            {
                if(tFeedID==3)
                    price = 4;
                else
                    price = 4;
                break;
            }
            case 16:
            {
                break;
            }
            case 21:
            {
                switch(tFeedID)
                {
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                    case 7:
                        break;
                    case 0:
                        price = 4;
                        break;
                    case 1:
                        price = 6;
                        break;
                    case 5:
                        price = 4;
                        break;
                    case 6:
                        price =  6;
                        break;
                    default:
                        price = 4;
                        break;
                }
                break;
            }
            case 22:
            case 24:
            case 26:
            case 23:
            case 25:
            case 27:
            {
                switch(tFeedID)
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 0:
                        price = 4;
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        break;
                    case 5:
                    case 6:
                    case 7:
                        price = 6;
                        break;
                    default:
                        price = 4;
                        break;
                }
                break;
            }
            default:
            {
                price = 2;
                break;
            }
        }
        return price;
    }
    
    
    
}
