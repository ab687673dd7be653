/*
 * String constants naming dictionary categories. The class is final and holds only these values,
 * so it acts purely as a namespace; every value is camelCase except license_color, which uses an
 * underscore.
 */
package com.evlalio.cjl.constant;

public final class DictionaryKeys {
    public static final String CURRENT_OIL_MASS = "currentOilMass";

    public static final String WORK_TYPE_DATA = "workTypeData";

    public static final String WORK_AGE_DATA = "workAgeData";

    public static final String LICENSE_COLOR = "license_color";

    public static final String FUEL_TYPE = "fuelType";

    public static final String PART_CATEGORY = "partCategory";

    public static final String USING_NATURE = "usingNature";

    public static final String ECONOMIC_TYPE = "economicType";

    public static final String CAR_TYPE = "carType";

    public static final String ENT_CAT = "entCat";

    public static final String ITEM_TYPE = "itemType";

    public static final String ATTRIBUTE = "attribute";

}
