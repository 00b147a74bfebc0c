/*
 * Wraps a single list of QreetCardsDeatilEntity items in a BaseResponse through one getter and
 * setter.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class QreetCardsListEntity extends BaseResponse{
	
	private static final long serialVersionUID = 1L;
	private	List<QreetCardsDeatilEntity> list;
	
	public List<QreetCardsDeatilEntity> getList ( ) {
		return list;
	}
	
	public void setList ( List<QreetCardsDeatilEntity> list ) {
		this.list = list;
	}
	
}
