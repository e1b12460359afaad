/*
 * Holds one rate table: four commercial term tiers and two fund tiers, each a yearly rate.
 */
package com.ralsanex.microestate.calculator;

/**
 * 利率bean
 */
public class Interes {
	String lable = null;
	double loan1 = 0D;
	double loan1_3 = 0D;
	double loan3_5 = 0D;
	double loan5_30 = 0D;

	double fund1_5 = 0D;
	double fund5_30 = 0D;

}
