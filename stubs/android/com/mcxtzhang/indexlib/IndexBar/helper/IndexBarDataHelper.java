// Stands in for indexlib (com.mcxtzhang.indexlib): IndexBar.helper, the pinyin tagging and sorting.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexBarDataHelper {
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public IndexBarDataHelper() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** Gives each row needing it the pinyin of its target (other characters kept, upper-cased) and the tag from its first letter, "#" if not A-Z. */
    public void convert(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String target = bean.getTarget() == null ? "" : bean.getTarget();
            StringBuilder pinyin = new StringBuilder();
            for (char c : target.toCharArray()) {
                String[] readings = null;
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                }
                pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c).toUpperCase());
            }
            bean.setBaseIndexPinyin(pinyin.toString());
            char first = pinyin.length() > 0 ? pinyin.charAt(0) : '#';
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
    }

    /** Tags the rows, then orders them: rows with a tag set directly first, then A-Z by pinyin, "#" last. */
    public <T extends BaseIndexPinyinBean> void sortSourceDatas(List<T> datas) {
        convert(datas);
        Collections.sort(datas, (a, b) -> sortKey(a).compareTo(sortKey(b)));
    }

    private static String sortKey(BaseIndexPinyinBean bean) {
        if (!bean.isNeedToPinyin()) {
            return "0";
        }
        return ("#".equals(bean.getBaseIndexTag()) ? "2" : "1") + bean.getBaseIndexPinyin();
    }

    /** The tags of the rows in their order, each once. */
    public List<String> getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas) {
        List<String> indexes = new ArrayList<>();
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.getBaseIndexTag() != null && !indexes.contains(bean.getBaseIndexTag())) {
                indexes.add(bean.getBaseIndexTag());
            }
        }
        return indexes;
    }
}
