package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 省份，Gson 读取 assets/pcacode.json：[{"code":11,"name":"北京市","childs":[{"code":1101,"name":"市辖区"}]}]
 */
public class Provinces {
    // 省内的城市
    private List<Citys> childs;

    /**
     * Null when the JSON object has no "childs" key.
     */
    public List<Citys> getChilds() {
        return childs;
    }

    /**
     * 城市，按拼音首字母排序和分组。
     */
    public static class Citys implements Serializable, Comparable<Citys>, Abbreviated {
        /**
         * First letters of the pinyin sections of GB2312 level 1, which is ordered by pinyin, with
         * the code of each section's first character.
         */
        private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
        private static final int[] SECTIONS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
                0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
                0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
        /**
         * City first characters the table gets wrong: 重 is filed under zhong, the others are
         * outside level 1. Each is followed by its letter.
         */
        private static final String OTHERS = "重C亳B儋D衢Q漯L濮P泸L";

        private int code;
        private String name;

        public Citys() {
        }

        public Citys(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Upper-case pinyin initial of the name's first character, computed from the name so copies
         * made with Citys(code, name) have it too; "#" when it is not known.
         */
        @Override
        public String getInitial() {
            // The name must be non-empty: charAt(0) throws on "", and a null name throws as well.
            char first = name.charAt(0);
            int i = OTHERS.indexOf(first);
            // The overrides are checked before the GB2312 lookup, so 重 gives C rather than the
            // letter of its level-1 section.
            if (i >= 0) {
                return String.valueOf(OTHERS.charAt(i + 1));
            }
            byte[] bytes = String.valueOf(first).getBytes(Charset.forName("GB2312"));
            // A character GB2312 cannot encode, or an ASCII one, gives fewer than two bytes, so gb
            // is 0 and the result is "#".
            int gb = bytes.length < 2 ? 0 : (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
            // Codes above 0xD7F9 give "#" here; codes below 0xB0A1 reach "#" through the loop.
            if (gb > 0xD7F9) {
                return "#";
            }
            // Searches from the top for the last section start not above gb. The table must stay
            // ascending and match LETTERS index for index.
            for (int k = SECTIONS.length - 1; k >= 0; k--) {
                if (gb >= SECTIONS[k]) {
                    return String.valueOf(LETTERS.charAt(k));
                }
            }
            return "#";
        }

        @Override
        public int compareTo(Citys another) {
            // Only the initials count: cities with the same initial compare as 0, and "#" sorts
            // before "A".
            return getInitial().compareTo(another.getInitial());
        }
    }
}
