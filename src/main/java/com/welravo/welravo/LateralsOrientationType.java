/*
 * Orientation choices whose toString turns a constant name into words. Each underscore-separated
 * part keeps its first letter and lower-cases the rest, so Double_Side gives "Double Side" and
 * None stays "None".
 */
package com.welravo.welravo;

public enum LateralsOrientationType {
	None,
	Double_Side,
	Single_Left,
	Single_Right;

	@Override
	public String toString(){
		String[] arr = super.toString().split("_");

		for (int i=0; i<arr.length; i++){
			arr[i] = arr[i].substring(0, 1) + arr[i].substring(1).toLowerCase();
		}

		String finalString = "";
		for (int i=0; i<arr.length; i++){
			if (i== 0){
				finalString = arr[i];
			} else {
				finalString=  finalString + " " +  arr[i];
			}

		}
		return finalString;

	}

}
