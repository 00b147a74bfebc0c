/*
 * Wraps a list of TvDeatailEntity items as a BaseResponse; the list is null until setList stores
 * the caller's reference.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class TvListEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	
	private List<TvDeatailEntity> list;

	public List<TvDeatailEntity> getList() {
		return list;
	}

	public void setList(List<TvDeatailEntity> list) {
		this.list = list;
	}
	
	
}
