/*
 * Holds the buyer and seller tax amounts in yuan produced by TaxCalculatorForOldHouse, and is
 * Serializable so it can travel to TaxResultActivity as an Intent extra.
 */
package com.ralsanex.microestate.calculator;

import java.io.Serializable;

public class TaxResult implements Serializable{
	
	 public double consumersDeedtax = 0;                 // 个人应缴纳的契税                          
     public float consumersHandlingfee = 0;              // 个人应缴纳的交易手续费     2.5元/M2
    public float consumersYinhuaTax = 0;                // 个人应缴纳的印花税
    public float consumersIncreaseTax = 0;              // 个人应缴纳的转让土地增值税


    // 出售者所需要交的税费
    public double sellerBusinessTax = 0;                // 出售者缴纳的营业税
    public double sellerIncomeTax = 0;                  // 出售者缴纳的个人所得税
    
	
    
    /**
     * Zeroes all six amounts so a reused instance starts clean before the calculator adds to it.
     */
    public void init()
    {
    	 consumersDeedtax = 0;                    
         consumersHandlingfee = 0;                
        consumersYinhuaTax = 0;                 
        consumersIncreaseTax = 0;               
        sellerBusinessTax = 0;                  
        sellerIncomeTax = 0;                   
    }
}
