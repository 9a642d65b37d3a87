/*
 * Does decimal arithmetic on money amounts given as strings or BigDecimals, and builds fee
 * calculations on top of it. The String variants parse each argument with new BigDecimal and
 * format the result through the shared fnum pattern to two decimals. The BigDecimal variants
 * return the raw result, except division, which is fixed at scale 2. The fee methods compare the
 * paid amount with a price, charge the shortfall, add insurance or overweight charges, and return
 * a two-decimal string. Several of them substitute "1" when the total is zero or nothing is owed.
 */
package com.jalromex.xjpai.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyUtil {

	/**
	 * The pattern ##0.00 always prints two decimals and at least one integer digit, with no
	 * grouping. DecimalFormat rounds half-even by default, so 2.345 prints as 2.34 and 2.355 as
	 * 2.36.
	 */
	public static DecimalFormat	fnum	= new DecimalFormat("##0.00");
	
	/**
	 * Kept as a string so it can feed the String arithmetic directly; the fee methods add it per
	 * unit or once per package.
	 */
	public final static String insurancePrices = "2";//单个包裹保险费用2元

	
	public static String formatMoney(String money)
	{
		// Null or empty input formats as 0.00; any other non-numeric text makes the BigDecimal
		// constructor throw NumberFormatException.
		if(TextUtils.isEmpty(money))
		{
            money = "0.00";
        }
        BigDecimal bMoney = new BigDecimal(money);
        return fnum.format(bMoney);
	}
	
	public static double moneyFormat(double money)
	{
		// The double's shortest decimal form is rounded away from zero, so 0.1 stays
		// 0.1 and 0.123 becomes 0.13.
		BigDecimal b=BigDecimal.valueOf(money);
		return b.setScale(2,BigDecimal.ROUND_UP).doubleValue();
	}
	
	/**
	 * Null or non-numeric input throws here, as in every String variant. The sum is rounded
	 * half-even while formatting, so "1.005" plus "0" gives "1.00".
	 */
	public static String moneyAdd(String s1, String s2)
	{
		BigDecimal bs1 = new BigDecimal(s1);
		BigDecimal bs2 = new BigDecimal(s2);
		return fnum.format(bs1.add(bs2));
	}
	
	
	
	public static BigDecimal moneyAdd(BigDecimal bs1, BigDecimal bs2)
	{
		return bs1.add(bs2);
	}
	
	public static String moneySub(String s1, String s2)
	{
		BigDecimal bs1 = new BigDecimal(s1);
		BigDecimal bs2 = new BigDecimal(s2);
		return fnum.format(bs1.subtract(bs2));
	}
	
	public static BigDecimal moneySub(BigDecimal bs1, BigDecimal bs2)
	{
		return bs1.subtract(bs2);
	}
	
	public static String moneyMul(String s1, String s2)
	{
		BigDecimal t1 = new BigDecimal(s1);
		BigDecimal t2 = new BigDecimal(s2);

		return fnum.format(t1.multiply(t2));
	}
	
	public static BigDecimal moneyMul(BigDecimal bs1, BigDecimal bs2)
	{
		return bs1.multiply( bs2);
	}
	
	public static String moneydiv(String s1, String s2)
	{
		BigDecimal t1 = new BigDecimal(s1);
		BigDecimal t2 = new BigDecimal(s2);

		// The quotient is rounded half-up to two places before formatting, so "10" / "3" gives
		// 3.33 and "2" / "3" gives 0.67. A zero divisor throws ArithmeticException.
		return fnum.format(t1.divide(t2,2,BigDecimal.ROUND_HALF_UP));
	}
	
	public static BigDecimal moneydiv(BigDecimal bs1, BigDecimal bs2)
	{
		return bs1.divide(bs2,2,BigDecimal.ROUND_HALF_UP);
	}
	/**
	 *  比较大小 bs1>=bs2
	 * @return true bs1>=bs2
	 * 
	 */
	public static boolean moneyComp(BigDecimal bs1, BigDecimal bs2)
	{
		return bs1.compareTo(bs2)>=0;
	}
	
	/**
	 * 比较大小 s1>=s2
	 * @return true s1>=s2
	 */
	public static boolean moneyComp(String s1, String s2)
	{
		// Null or empty on either side counts as "not greater or equal". The fee methods then take
		// the shortfall branch, where moneySub's parse throws on that value.
		if(TextUtils.isEmpty(s1)||TextUtils.isEmpty(s2)){
			return false;
		}
		BigDecimal bs1 = new BigDecimal(s1);
		BigDecimal bs2  =new BigDecimal(s2);
		return bs1.compareTo(bs2)>=0;
	}
	
	public static String moneyMulOfNotPoint(String s1, String s2)
	{
		BigDecimal t1 = new BigDecimal(s1);
		BigDecimal t2 = new BigDecimal(s2);
		// Formats the product to two decimals, then keeps everything before the last three
		// characters, dropping the point and the cents. For example, "3" × "2.5" gives 7.50 and
		// then "7", and 7.99 would also give "7", so the integer part is cut rather than rounded.
		String totalPrice = fnum.format(t1.multiply(t2));
		totalPrice =  totalPrice.substring(0,totalPrice.length()-3);
		return fnum.format(t1.multiply(t2)).substring(0,totalPrice.length());
	}
	
	/**
	 * 给数字添加逗号
	 * @param number
	 * @return
	 */
	public static String addComma(double number){
		// String.valueOf keeps ".0" on whole values, so 1234.0 becomes "1,234.0". Very large or
		// tiny values arrive in exponent form such as "1.0E7", and only the part before the point
		// is grouped.
		return addComma(String.valueOf(number));
	}
	
	/**
	 * 给数字添加逗号
	 * @param number
	 * @return
	 */
	public static String addComma(int number){
		return addComma(String.valueOf(number));
	}
	
	
	/**
	 * 给数字添加逗号
	 * @param number
	 * @return
	 */
	public static String addComma(String number){
		try {
			
			String afterPoint = "";
			// Only a string with exactly one point is split; with more points, split gives more
			// than two parts and the whole string is grouped as is.
			if(number.contains(".")){
				String[] split = number.split("\\.");
				if(split.length==2){
					number = split[0];//整数
					afterPoint = "."+split[1];//小数点后的数字
				}
			}
			StringBuilder builder = new StringBuilder(number).reverse();//倒序输出
			String numberReverse = builder.toString();//获取到颠倒的数字字符串
			String realNumber = "";
			// Takes three reversed digits at a time, with a comma after each group. When fewer
			// than three remain, it appends the rest and stops. For example, "1234567" reverses to
			// "7654321", is built as "765,432,1", and reverses back to "1,234,567".
			for(int i = 0;i<numberReverse.length();i++){
				int index = (i)*3;
				if(index+3>numberReverse.length()){
					realNumber +=numberReverse.substring(index, numberReverse.length());
					break;
				}
				realNumber += numberReverse.substring(index, index+3)+",";
			}
			// When the length is a multiple of three, the final pass appends an empty remainder
			// after a comma. For example, "123456" builds "654,321,", and this step trims that
			// trailing comma.
			if(realNumber.endsWith(",")){
				realNumber =realNumber.substring(0, realNumber.length()-1);
			}
			realNumber = new StringBuilder(realNumber).reverse().toString()+afterPoint;
			
			return realNumber;
		} catch (Exception e) {
			// A null argument throws at contains and lands here, so null is returned.
			return number;
		}
		
	}
	
	/**
	 * 计算货品运费
	 * @param isFirstPackage 是否第一个包裹
	 * @param actuallyPayMoney 实际支付
	 * @param buyNum 1-1获得混合套餐价格
	 * @param marketPrice  货品现价
	 * @param extendDollar  超出重量部分的价格
	 * @param overWeight  超出的重量
	 * @return
	 */
	public static String getPackagePrice(boolean isFirstPackage,String actuallyPayMoney,String buyNum,String marketPrice,String extendDollar,String overWeight){
		//首次包裹的原价  货品价格+增加超出重量a价格*buyNum+几个包裹就加几次保险费用
		String oldPrice = "0.00";
		// Compares the amount paid with marketPrice × buyNum. A first package owes 2 of insurance
		// per unit plus any shortfall; a later package owes only the shortfall. Example: buyNum 3,
		// price 10 and paid 25 give 30 − 25 + 6 = 11.00 before the overweight charge.
		if (isFirstPackage) {
			if(MoneyUtil.moneyComp(actuallyPayMoney, MoneyUtil.moneyMul(marketPrice, buyNum))){
				oldPrice = moneyMul(buyNum,insurancePrices);
			}else {
				oldPrice = moneyAdd(MoneyUtil.moneySub(moneyMul(buyNum, marketPrice), actuallyPayMoney), MoneyUtil.moneyMul(buyNum,insurancePrices));
			}
		}else {
			
			if(MoneyUtil.moneyComp(actuallyPayMoney, MoneyUtil.moneyMul(marketPrice, buyNum))){
				oldPrice = "0.00";
			}else {
				oldPrice = MoneyUtil.moneySub(moneyMul(buyNum, marketPrice), actuallyPayMoney);
			}
		}
		String gofee = formatMoney(moneyAdd(oldPrice, moneyMul(extendDollar, overWeight)));//加上超出重量的费用
		// A total of exactly zero comes back as the unformatted "1"; any other total keeps its two
		// decimals. The next two overloads end the same way.
		return Double.parseDouble(gofee) == 0 ? "1":gofee;
	}


	/**
	 * 计算货品运费合计
	 * @param actuallyPayMoney 实际支付
	 * @param buyNum 1-1获得混合套餐价格
	 * @param marketPrice  货品现价
	 * @param extendDollar  超出重量部分的价格
	 * @param overWeight  超出的重量
	 * @param marketPrice2  首件价格
	 * @param waimian  为"今日爆款"时不单独计算首件价格
	 * @return
	 */
	public static String getPackagePrice(String actuallyPayMoney,String buyNum,String marketPrice,String extendDollar,String overWeight, String marketPrice2,String waimian){
		String oldPrice = "0.00";

		// With a first-item price, a positive buyNum and a waimian other than that label, one unit
		// leaves the shortfall count and marketPrice2 is added whole later; otherwise marketPrice2
		// is dropped. A non-integer buyNum throws in parseInt. Example: buyNum 3, price 10,
		// marketPrice2 15 and paid 12 leave 2 units, so 20 − 12 = 8.00, plus 15 = 23.00.
		if (!TextUtils.isEmpty(buyNum) && Integer.parseInt(buyNum) > 0 && !TextUtils.isEmpty(marketPrice2) && !"今日爆款".equals(waimian)) {
			buyNum = String.valueOf(Integer.parseInt(buyNum)-1);
		}else {
			marketPrice2 = null;
		}


		if(MoneyUtil.moneyComp(actuallyPayMoney, MoneyUtil.moneyMul(marketPrice, buyNum))){
			oldPrice = "0.00";
		}else {
			oldPrice = MoneyUtil.moneySub(moneyMul(buyNum, marketPrice), actuallyPayMoney);
		}

		String gofee = formatMoney(moneyAdd(oldPrice, moneyMul(extendDollar, overWeight)));//加上超出重量的费用
		if (marketPrice2 != null) {
			gofee = moneyAdd(gofee, marketPrice2);
		}
		return Double.parseDouble(gofee) == 0 ? "1":gofee;
	}

	/**
	 * 计算货品运费合计，货品现价先乘以系数
	 * @param actuallyPayMoney 实际支付
	 * @param buyNum 1-1获得混合套餐价格
	 * @param marketPrice  货品现价
	 * @param extendDollar  超出重量部分的价格
	 * @param overWeight  超出的重量
	 * @param marketPrice2  首件价格
	 * @param discount  货品现价的系数
	 * @return
	 */
	public static String getPackagePrice(String actuallyPayMoney,String buyNum,String marketPrice,String extendDollar,String overWeight, String marketPrice2,double discount){
		String oldPrice = "0.00";

		// The unit price is passed with discount to CalcUtils.multiply, and its result, converted
		// with String.valueOf, replaces marketPrice in the shortfall below.
		String newMarketPrice = String.valueOf(CalcUtils.multiply(Double.valueOf(Double.parseDouble(marketPrice)), Double.valueOf(discount)));

		// This is the same first-item split as the overload above, but without the label check.
		if (!TextUtils.isEmpty(buyNum) && Integer.parseInt(buyNum) > 0 && !TextUtils.isEmpty(marketPrice2)) {
			buyNum = String.valueOf(Integer.parseInt(buyNum)-1);
		}else {
			marketPrice2 = null;
		}


		if(MoneyUtil.moneyComp(actuallyPayMoney, MoneyUtil.moneyMul(newMarketPrice, buyNum))){
			oldPrice = "0.00";
		}else {
			oldPrice = MoneyUtil.moneySub(moneyMul(buyNum, newMarketPrice), actuallyPayMoney);
		}

		String gofee = formatMoney(moneyAdd(oldPrice, moneyMul(extendDollar, overWeight)));//加上超出重量的费用
		if (marketPrice2 != null) {
			gofee = moneyAdd(gofee, marketPrice2);
		}
		return Double.parseDouble(gofee) == 0 ? "1":gofee;
	}
	
	
	/**
	 * 计算车费
	 * @param isFirstPackage 是否第一个包裹
	 * @param actuallyPayMoney 实际支付
	 * @param buyNum 1-1获得混合套餐价格
	 * @param marketPrice  货品现价
	 * @return
	 */
	public static String getCarPrice(boolean isFirstPackage,String actuallyPayMoney,String buyNum,String marketPrice){
		String carPrice = "0.00";
		// Here the amount paid is compared with marketPrice alone, while insurance still scales
		// with buyNum. A fully paid first package owes only insurance; a fully paid later one owes
		// "1". Example: first package, buyNum 2, price 50, paid 40 gives 10 + 4 = 14.00.
		if (isFirstPackage) {
			if(MoneyUtil.moneyComp(actuallyPayMoney, marketPrice)){
				carPrice = moneyMul(buyNum,insurancePrices);
			}else {
				carPrice = moneyAdd(MoneyUtil.moneySub(marketPrice, actuallyPayMoney), MoneyUtil.moneyMul(buyNum,insurancePrices));
			}
		}else {
			
			if(MoneyUtil.moneyComp(actuallyPayMoney, marketPrice)){
				carPrice = "1";
			}else {
				carPrice = MoneyUtil.moneySub(marketPrice, actuallyPayMoney);
			}
		}
		// Formatting turns "1" into "1.00", whereas getPackagePrice returns "1" as is.
		carPrice = formatMoney(carPrice);
		return carPrice;
	}	
	
	/**
	 * 计算拼车费用
	 * @param isFirstPackage 是否第一个包裹
	 * @param actuallyPayMoney 实际支付
 	 * @param marketPrice  货品现价
	 * @return
	 */
	public static String getPartyCarPrice(boolean isFirstPackage,String actuallyPayMoney,String marketPrice){
		String carPrice = "0.00";
		// Works like getCarPrice, but insurance is a flat 2 rather than per unit; for example, a
		// first package priced 30 and paid 30 gives 2.00.
		if (isFirstPackage) {
			if(MoneyUtil.moneyComp(actuallyPayMoney, marketPrice)){
				carPrice = insurancePrices;
			}else {
				carPrice = moneyAdd(MoneyUtil.moneySub(marketPrice, actuallyPayMoney), insurancePrices);
			}
		}else {
			
			if(MoneyUtil.moneyComp(actuallyPayMoney, marketPrice)){
				carPrice = "1";
			}else {
				carPrice = MoneyUtil.moneySub(marketPrice, actuallyPayMoney);
			}
		}
		carPrice = formatMoney(carPrice);
		return carPrice;
	}	
	
	/**
	 * 向导 拼车费用
	 * @param actuallyPayMoney 实际支付
 	 * @param marketPrice  货品现价
	 * @return
	 */
	public static String getPartyGuidePrice(String actuallyPayMoney,String marketPrice){
		String carPrice = "0.00";
		// Only the shortfall counts, with no insurance; when the amount paid covers the price, the
		// result is 1.00.
		if(MoneyUtil.moneyComp(actuallyPayMoney, marketPrice)){
			carPrice = "1";
		}else {
			carPrice = MoneyUtil.moneySub(marketPrice, actuallyPayMoney);
		}
		carPrice = formatMoney(carPrice);
		return carPrice;
	}
}
