/*
 * Abstract list-activity base for detail pages that adds nothing to JEREHBaseListActivity.
 */
package com.dorsara.home.page;

import com.dorsara.platform.activity.JEREHBaseListActivity;

public abstract class PageBaseDetailsActivity extends JEREHBaseListActivity{
}
