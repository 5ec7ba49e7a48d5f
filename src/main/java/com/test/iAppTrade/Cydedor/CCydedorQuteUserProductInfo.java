/*
 * Holds a product-info char, a client ID and two path strings, set through the four-argument
 * constructor or the setters. Unlike the other classes in this package, its fields are public, so
 * any code can read or overwrite them without the accessors.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 用户程序产品信息
 *
 */
public class CCydedorQuteUserProductInfo {
	public char ProductInfo;
	public int ClientID;
	/**
	 * Path and TmpPath are stored exactly as given, and nothing here checks that they exist,
	 * differ or are non-null.
	 */
	public String Path;
	public String TmpPath;

	public CCydedorQuteUserProductInfo() {
		super();
	}
	public CCydedorQuteUserProductInfo(char productInfo, int clientID,
			String path, String tmpPath) {
		super();
		ProductInfo = productInfo;
		ClientID = clientID;
		Path = path;
		TmpPath = tmpPath;
	}
	public char getProductInfo() {
		return ProductInfo;
	}
	public void setProductInfo(char productInfo) {
		ProductInfo = productInfo;
	}
	public int getClientID() {
		return ClientID;
	}
	public void setClientID(int clientID) {
		ClientID = clientID;
	}
	public String getPath() {
		return Path;
	}
	public void setPath(String path) {
		Path = path;
	}
	public String getTmpPath() {
		return TmpPath;
	}
	public void setTmpPath(String tmpPath) {
		TmpPath = tmpPath;
	}
}
