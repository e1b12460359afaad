/*
 * Computes second-hand home taxes in yuan, either from the total price or from the gap between
 * total and original price. Each public method dispatches on the housing type to one of four
 * private methods, and type 2 and unknown types return null. All four private methods reset and
 * fill the single TaxResult held in result and return it, so a later call on the same instance
 * overwrites what an earlier call returned. Each sets buyer deed tax and a 2.5 yuan per ㎡ handling
 * fee, while seller income and business tax depend on the only-house and five-year flags.
 */
package com.ralsanex.microestate.calculator;

/**
 * 二手房计算 
 * 
 */
public class TaxCalculatorForOldHouse 
{
	

	/**
	 * These type codes equal the house-type spinner positions the activity passes in.
	 */
	public static final int ORDINARY_HOUSE = 0;   				// 普通住宅
    public static final int UNORDINARY_HOUSE = 1;   			// 非普通住宅
    public static final int UNCIVIL_HOUSE = 2;   				// 非住宅类
    
    /**
     * Rate for the 1% income tax on the full price, while the ordinary-house difference method
     * uses 20% of the price gap instead.
     */
    private final double INCOMETAXRATES = 0.01f;				// 个人所得税比率
    
    /**
     * Created once in the constructor and reused by every calculation.
     */
    TaxResult result  ;
    
    public  TaxCalculatorForOldHouse()
    {
    	result = new TaxResult();
    }
    
  
    
    
    
    /** 按总价计算
     * @param price 					房屋总价
     * @param type						房屋性质
     * @param isFull5Years				是否满五年
     * @param isFirstHouse				是否首次购房，享受首次购房政策
     * @param isOnlyHouse				是否唯一住房，享受唯一住房优惠政策
     * @param are						房屋面积
     * @return	C							
     */
    public  TaxResult CalculatorByTotle(float are,double price, int type, boolean isFull5Years, boolean isFirstHouse, boolean isOnlyHouse)
    {
        // C stays null for UNCIVIL_HOUSE and any unknown type, so the caller gets null back.
        TaxResult C = null;         // 返回结果
        switch(type)
        {
            case ORDINARY_HOUSE:        // 普通住宅
                C = calclatorOrdinaryHouseByTotle(are,price, isFull5Years, isFirstHouse,isOnlyHouse);
                break;
            case UNORDINARY_HOUSE:
                C = calclatorUnOrdinaryHouseByTotle(are,price, isFull5Years, isFirstHouse,isOnlyHouse);
                break;
            case UNCIVIL_HOUSE:
                break;
            default:	                
                break;
        }
        
        
        
        return C;
    }

    
    
    
    /** 差价计算
     * @param price						房屋总价
     * @param type						房屋性质
     * @param isFull5Years				是否满五年
     * @param isFirstHouse				是否首次购房，享受首次购房政策
     * @param isOnlyHouse				是否唯一住房，享受唯一住房优惠政策
     * @param are						房屋面积
     * @param oldPrice					房屋原价
     * @return
     */
    public  TaxResult CalculatorByDifference(float are,double price, int oldPrice, int type, boolean isFull5Years, boolean isFirstHouse, boolean isOnlyHouse)
    {
        // Same dispatch as CalculatorByTotle, with oldPrice passed through to the difference
        // methods.
        TaxResult C = null;               // 返回结果
        switch(type)
        {
            case ORDINARY_HOUSE:          //普通住房
                C = calclatorOrdinaryHouseByDiffence(are,price,oldPrice, isFull5Years, isFirstHouse,isOnlyHouse);
                break;
            case UNORDINARY_HOUSE:
                C = calclatorUnOrdinaryHouseByDiffence(are,price,oldPrice,isFull5Years, isFirstHouse,isOnlyHouse);
                break;
            case UNCIVIL_HOUSE:
                break;
            default:	                
                break;
        }
        
        
        
        return C;
    }

    
    
    
    /** 非普通住房（按总价计算）
     * @param price							房屋总价
     * @param isFull5Years					满五年
     * @param isOnlyHouse					唯一住房
     * @param isFirstHouse					首次购房
     * @param are							房屋面积 
     * @return 契税、个人所得税、营业税及房屋产权交易手续费
     */
    private  TaxResult calclatorUnOrdinaryHouseByTotle(float are,double price, boolean isFull5Years, boolean isFirstHouse,boolean isOnlyHouse)
    {
        // init must come first because the income tax lines below add onto the shared result.
        // Example for 2000000 yuan and 100 ㎡: deed tax about 60000, business tax about 112000,
        // income tax 20000 unless the home is the only one and held five years, and a handling fee
        // of 250.
        result.init();
        // 个人应缴纳契税
        result.consumersDeedtax = price * 0.03f;

        // 营业税
        result.sellerBusinessTax = (float) (price * 0.056);

        // 个人应缴纳个人所得税
        if(isOnlyHouse)     // 是唯一住房
        {
            if(isFull5Years)
            {
                // 免收所得税
                result.sellerIncomeTax += 0;
            }
            else
            {
                result.sellerIncomeTax += price * INCOMETAXRATES;
            }
        }
        else					// 不是唯一住房
        {

            // 征收个人所得税
            result.sellerIncomeTax += price * INCOMETAXRATES;
        }

        
        // 个人应缴纳房屋产权交易手续费
        result.consumersHandlingfee = are * 2.5f;
        
        
        return result;
    }
    
    
    
    
    
    /** 非普通住房（按差价计算）
     * @param price							房屋总价
     * @param isFull5Years					满五年
     * @param isOnlyHouse					唯一住房
     * @param isFirstHouse					首次购房
     * @param are							房屋面积
     * @param oldPrice					    房屋原价
     * @return 契税、个人所得税、营业税及房屋产权交易手续费
     */
    private  TaxResult calclatorUnOrdinaryHouseByDiffence(float are,double price,int oldPrice, boolean isFull5Years, boolean isFirstHouse,boolean isOnlyHouse)
    {
        // Differs from the total-price version only in business tax, which is 5.6% of the absolute
        // gap when held five years (2000000 against 1500000 gives about 28000) and otherwise 5.6%
        // of the full price.
        result.init();
        // 个人应缴纳契税
        result.consumersDeedtax = price * 0.03f;

        // 个人应缴纳个人所得税
        if(isOnlyHouse)   // 是唯一住房
        {
            if(isFull5Years)
            {
                result.sellerIncomeTax += 0;
            }
            else
            {
                result.sellerIncomeTax += price * INCOMETAXRATES;
            }
        }
        else
        {

            result.sellerIncomeTax += price * INCOMETAXRATES;
        }

        // 个人应缴纳营业税
        if(isFull5Years)
        {
            result.sellerBusinessTax += Math.abs(price - oldPrice) * 0.056f;
        }
        else
        {
            result.sellerBusinessTax += price * 0.056f;
        }

        // 个人应缴纳房屋产权交易手续费
        result.consumersHandlingfee = are * 2.5f;

        return result;
    }

    
    
    
    /**
     * For ordinary housing by total price, a first purchase takes its deed tax from the area
     * brackets in calculatorDeedtaxByAre, otherwise 3%. Income tax is 1% of price unless the home
     * is the only one and held five years, and business tax is 5.6% of price only when it is held
     * under five years.
     */
    private  TaxResult calclatorOrdinaryHouseByTotle(float are,double price,boolean isFull5Years, boolean isFirstHouse, boolean isOnlyHouse)
    {
        result.init();
        // 个人应缴纳契税
        if(isFirstHouse)       //是首次购房
        {
            result.consumersDeedtax += calculatorDeedtaxByAre(are,price);
        }
        else        // 不是首次购房
        {
            result.consumersDeedtax += price * 0.03f;
        }

        //  个人应缴纳个人所得税
        if(isOnlyHouse)        //是唯一住房
        {
            if(isFull5Years)
            {
                // 免营业税 免所得税
                result.sellerIncomeTax += 0;
                result.sellerBusinessTax += 0;
            }
            else              // 不满五年
            {
                result.sellerIncomeTax += price * INCOMETAXRATES;
                result.sellerBusinessTax += price * 0.056f;
            }
        }
        else                // 不是唯一住房
        {
            if(isFull5Years)     // 满五年
            {
                result.sellerIncomeTax += price * INCOMETAXRATES; // 征收个人所得税
                result.sellerBusinessTax += 0;              // 免营业税
            }
            else                // 不满五年
            {
                result.sellerIncomeTax += price * INCOMETAXRATES; //征收个人所得税
                result.sellerBusinessTax += price * 0.056f;        // 征收营业税
            }
        }

        //个人缴纳过户手续费
        result.consumersHandlingfee = are * 2.5f;
        
        return result;
    }
    
    
    
    /**
     * Deed and business tax follow the total-price version, but income tax is 20% of the absolute
     * gap between price and oldprice, waived only for an only home held five years, so 2000000
     * against 1500000 gives 100000.
     */
    private  TaxResult calclatorOrdinaryHouseByDiffence(float are,double price, int oldprice,boolean isFull5Years, boolean isFirstHouse, boolean isOnlyHouse)
    {
        result.init();
        // 个人应缴纳契税
        if(isFirstHouse)       //是首次购房
        {
            result.consumersDeedtax += calculatorDeedtaxByAre(are,price);
        }
        else        // 不是首次购房
        {
            result.consumersDeedtax += price * 0.03f;
        }

        //  个人应缴纳个人所得税
        if(isOnlyHouse)        //是唯一住房
        {
            if(isFull5Years)
            {
                // 免营业税 免所得税
                result.sellerIncomeTax += 0;
                result.sellerBusinessTax += 0;
            }
            else              // 不满五年
            {
                result.sellerIncomeTax += Math.abs(price - oldprice) * 0.2;
                result.sellerBusinessTax += (float) (price * 0.056);
            }
        }
        else                // 不是唯一住房
        {
            if(isFull5Years)     // 满五年
            {
                result.sellerIncomeTax += Math.abs(price - oldprice) * 0.2; // 征收个人所得税
                result.sellerBusinessTax += 0;              // 免营业税
            }
            else                // 不满五年
            {
                result.sellerIncomeTax +=  Math.abs(price - oldprice) * 0.2; //征收个人所得税
                result.sellerBusinessTax += (float) (price * 0.056);        // 征收营业税
            }
        }

        //个人缴纳过户手续费
        result.consumersHandlingfee = are * 2.5f;
        
        return result;
    }

    /**
     * 根据房屋面积获得契税
     * @param are  房屋面积
     * @param price 房屋总价
     * @return 按面积的契税
     */
    private  float  calculatorDeedtaxByAre(float are,double price)
    {
        // Brackets by area are 1% under 90 ㎡, 1.5% from 90 up to but not including 140, and 3%
        // from 140 up, so 100 ㎡ at 2000000 gives 30000.
        float r;
        if(are < 90)
        {
            r = (float) (price * 0.01);
        }
        else if(are >= 90 && are < 140)
        {
            r = (float) (price * 0.015);

        }
        else
        {
            r =(float) (price * 0.03);
        }
        
        return r;
    }
   
   
	
}
