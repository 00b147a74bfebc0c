/*
 * Wraps a hot-search result as a list of hotsearch items, each holding one keyword value.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 热门搜索查询结果
 * 
 * [
   {"hotlist":[{"keyWordValue":"关键字1"},{"keyWordValue":"关键字2"},{"keyWordValue":"关键字3"}]}
 * ]
 * 
 */
public class HotsearchListEntiey extends BaseResponse {
	private List<hotsearch> hotlist;

	public HotsearchListEntiey() {

	}

	public HotsearchListEntiey(List<hotsearch> hotlist) {
		super();
		this.hotlist = hotlist;
	}

	public List<hotsearch> getHotlist() {
		return hotlist;
	}

	public void setHotlist(List<hotsearch> hotlist) {
		this.hotlist = hotlist;
	}

	/**
	 * 热门搜索商品的名字实体
	 */
	public class hotsearch extends BaseResponse {
		/**
		 * hotsearch is a non-static inner class, so an instance can only be created with an
		 * enclosing HotsearchListEntiey, for example list.new hotsearch(value).
		 */
		private String keyWordValue;

		public hotsearch() {

		}

		public hotsearch(String keyWordValue) {
			super();
			this.keyWordValue = keyWordValue;
		}

		public String getKeyWordValue() {
			return keyWordValue;
		}

		public void setKeyWordValue(String keyWordValue) {
			this.keyWordValue = keyWordValue;
		}

	}
}
