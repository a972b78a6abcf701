/*
 * Collects app names page by page beside a separately set total; getApps returns the live list
 * itself, not a copy.
 */
package com.calrelio.cooll;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个列表已加载的应用名称及服务器给出的总数
 */
final class AppList {
	private int total;
	private final List<String> apps = new ArrayList<>();

	int getTotal() {
		return total;
	}

	void setTotal(int total) {
		this.total = total;
	}

	void addApps(List<String> more) {
		apps.addAll(more);
	}

	List<String> getApps() {
		return apps;
	}
}
