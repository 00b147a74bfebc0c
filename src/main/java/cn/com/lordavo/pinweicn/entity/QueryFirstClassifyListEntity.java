/*
 * Pairs a list of FirstClassify items with a user id on a BaseResponse; the setters store
 * references as given, and the getters return them unchanged.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class QueryFirstClassifyListEntity extends BaseResponse
 {
	
	private List<FirstClassify> firstClassifyList;
	private String userId;
	
	
	public List<FirstClassify> getFirstClassifyList ( ) {
		return firstClassifyList;
	}
	public String getUserId ( ) {
		return userId;
	}
	public void setFirstClassifyList ( List<FirstClassify> firstClassifyList ) {
		this.firstClassifyList = firstClassifyList;
	}
	public void setUserId ( String userId ) {
		this.userId = userId;
	}
	

}
