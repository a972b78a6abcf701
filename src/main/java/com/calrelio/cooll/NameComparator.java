/*
 * Orders names with a Collator for the first locale in the activity's configuration, so the order
 * follows that language's rules rather than raw char codes.
 */
package com.calrelio.cooll;

import java.text.Collator;
import java.util.Comparator;

/**
 * 按当前语言的规则以名称排序
 */
final class NameComparator implements Comparator<String> {
	private Collator collator;

	NameComparator(DA activity) {
		collator = Collator.getInstance(activity.getResources().getConfiguration().getLocales().get(0));
	}

	@Override
	final public int compare(String first, String second) {
		return collator.compare(first, second);
	}
}
