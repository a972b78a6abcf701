// Stand-in for the flip-view library's page listener: told the page that a flip lands on.
package com.aphidmobile.flip;

public interface i {
	void a(int page);
}
