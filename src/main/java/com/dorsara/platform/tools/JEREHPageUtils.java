/*
 * Carries one page of query results with its page number, page size and total count, so a list can
 * tell whether to request more. The defaults are page 1 with 10 rows.
 */
package com.dorsara.platform.tools;

import java.util.List;

/**
 * 分页工具类：页码从1开始，数据库查询取 LIMIT (pageIndex-1)*pageSize, pageSize。
 * 字段须保持简单类型且有无参构造，JEREHXMLDOMResolveHepler.getObjectListByPage按字段反射赋值。
 */
public class JEREHPageUtils {

	/** 当前页码，从1开始 */
	private int pageIndex = 1;
	/** 每页条数 */
	private int pageSize = 10;
	/** 总条数 */
	private int totalCount;
	/** 当前页数据 */
	private List<?> item;

	public JEREHPageUtils() {
	}

	/**
	 * 是否还有下一页：已加载的条数（pageIndex*pageSize）少于总条数
	 * 
	 * @return
	 */
	public boolean isHaveNext() {
		// Widening to long keeps the product from overflowing. Page 3 of size 10 with 25 rows
		// gives 30 < 25, which is false; with 31 rows the result is true.
		return (long) pageIndex * pageSize < totalCount;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<?> getItem() {
		return item;
	}

	public void setItem(List<?> item) {
		this.item = item;
	}
}
