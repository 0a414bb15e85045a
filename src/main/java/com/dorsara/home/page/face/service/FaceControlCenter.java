package com.dorsara.home.page.face.service;

import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The face tables. A face is written in text as its name in brackets: [h001] to [h090] are the
 * small faces (30x30, the default panel), [y001] to [y015] the large "baobao" ones (75x85, their
 * names hold "y0"). Names and drawables are paired by index.
 */
public class FaceControlCenter {

	/** Number of small faces at the head of the tables; the default panel shows them. */
	public static final int DEFAULT_FACE_COUNT = 90;

	public static final String[] ALL_SMILEY_NAME = {
			"[h001]", "[h002]", "[h003]", "[h004]", "[h005]", "[h006]", "[h007]", "[h008]", "[h009]", "[h010]",
			"[h011]", "[h012]", "[h013]", "[h014]", "[h015]", "[h016]", "[h017]", "[h018]", "[h019]", "[h020]",
			"[h021]", "[h022]", "[h023]", "[h024]", "[h025]", "[h026]", "[h027]", "[h028]", "[h029]", "[h030]",
			"[h031]", "[h032]", "[h033]", "[h034]", "[h035]", "[h036]", "[h037]", "[h038]", "[h039]", "[h040]",
			"[h041]", "[h042]", "[h043]", "[h044]", "[h045]", "[h046]", "[h047]", "[h048]", "[h049]", "[h050]",
			"[h051]", "[h052]", "[h053]", "[h054]", "[h055]", "[h056]", "[h057]", "[h058]", "[h059]", "[h060]",
			"[h061]", "[h062]", "[h063]", "[h064]", "[h065]", "[h066]", "[h067]", "[h068]", "[h069]", "[h070]",
			"[h071]", "[h072]", "[h073]", "[h074]", "[h075]", "[h076]", "[h077]", "[h078]", "[h079]", "[h080]",
			"[h081]", "[h082]", "[h083]", "[h084]", "[h085]", "[h086]", "[h087]", "[h088]", "[h089]", "[h090]",
			"[y001]", "[y002]", "[y003]", "[y004]", "[y005]", "[y006]", "[y007]", "[y008]", "[y009]", "[y010]",
			"[y011]", "[y012]", "[y013]", "[y014]", "[y015]" };

	public static final int[] ALL_SMILEY_RES_IDS = {
			R.drawable.h001, R.drawable.h002, R.drawable.h003, R.drawable.h004, R.drawable.h005, R.drawable.h006,
			R.drawable.h007, R.drawable.h008, R.drawable.h009, R.drawable.h010, R.drawable.h011, R.drawable.h012,
			R.drawable.h013, R.drawable.h014, R.drawable.h015, R.drawable.h016, R.drawable.h017, R.drawable.h018,
			R.drawable.h019, R.drawable.h020, R.drawable.h021, R.drawable.h022, R.drawable.h023, R.drawable.h024,
			R.drawable.h025, R.drawable.h026, R.drawable.h027, R.drawable.h028, R.drawable.h029, R.drawable.h030,
			R.drawable.h031, R.drawable.h032, R.drawable.h033, R.drawable.h034, R.drawable.h035, R.drawable.h036,
			R.drawable.h037, R.drawable.h038, R.drawable.h039, R.drawable.h040, R.drawable.h041, R.drawable.h042,
			R.drawable.h043, R.drawable.h044, R.drawable.h045, R.drawable.h046, R.drawable.h047, R.drawable.h048,
			R.drawable.h049, R.drawable.h050, R.drawable.h051, R.drawable.h052, R.drawable.h053, R.drawable.h054,
			R.drawable.h055, R.drawable.h056, R.drawable.h057, R.drawable.h058, R.drawable.h059, R.drawable.h060,
			R.drawable.h061, R.drawable.h062, R.drawable.h063, R.drawable.h064, R.drawable.h065, R.drawable.h066,
			R.drawable.h067, R.drawable.h068, R.drawable.h069, R.drawable.h070, R.drawable.h071, R.drawable.h072,
			R.drawable.h073, R.drawable.h074, R.drawable.h075, R.drawable.h076, R.drawable.h077, R.drawable.h078,
			R.drawable.h079, R.drawable.h080, R.drawable.h081, R.drawable.h082, R.drawable.h083, R.drawable.h084,
			R.drawable.h085, R.drawable.h086, R.drawable.h087, R.drawable.h088, R.drawable.h089, R.drawable.h090,
			R.drawable.y001, R.drawable.y002, R.drawable.y003, R.drawable.y004, R.drawable.y005, R.drawable.y006,
			R.drawable.y007, R.drawable.y008, R.drawable.y009, R.drawable.y010, R.drawable.y011, R.drawable.y012,
			R.drawable.y013, R.drawable.y014, R.drawable.y015 };

	/**
	 * The faces of the default panel, in table order.
	 */
	public List<FaceItem> getDefaultFaceItem() {
		List<FaceItem> list = new ArrayList<FaceItem>();
		for (int i = 0; i < DEFAULT_FACE_COUNT; i++) {
			FaceItem item = new FaceItem();
			item.setFaceId(i + 1);
			item.setFaceResource(ALL_SMILEY_RES_IDS[i]);
			item.setFaceName(ALL_SMILEY_NAME[i]);
			list.add(item);
		}
		return list;
	}
}
