package com.garverel.jahad;

import android.app.Activity;
import android.app.SearchManager;
import android.os.Bundle;

/**
 * The searchable screen: the search bar hands its query here. The query is kept for the screen
 * that asked for it, which reads it on resume, and this screen closes at once.
 */
public class result extends Activity {
public static String _searchresult = "";
public static int _searchstate = 0;
public static int _ss_none = 0;
public static int _ss_result_success = 1;

public static Class<?> getObject() {
		return result.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_searchresult = getIntent().getStringExtra(SearchManager.QUERY);
		_searchstate = _ss_result_success;
		finish();
	}
}
