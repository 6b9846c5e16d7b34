/*
 * Packs the four name/value list pairs into the nested list shape that the expandable list adapter
 * takes.
 */
package com.pk.gov.pitb.specialeducationdepartment.model;

import java.util.ArrayList;
import java.util.List;

public class DataClass {

    // Groups are ordered services, general, facilities, need based; index 0 holds names, index 1 values
    public static List<List<List<String>>> getData(List<String> generalNames, List<String> generalValues, List<String> facilitiesNames,
                                                   List<String> facilitiesValues, List<String> needBasedNames, List<String> needBasedValues,
                                                   List<String> servicesNames, List<String> servicesValues) {
        // The caller's lists are stored as references, not copies, so later changes to them show
        // in the result.
        List<List<String>> names = new ArrayList<>();
        names.add(servicesNames); names.add(generalNames); names.add(facilitiesNames); names.add(needBasedNames);

        List<List<String>> values = new ArrayList<>();
        values.add(servicesValues); values.add(generalValues); values.add(facilitiesValues); values.add(needBasedValues);

        List<List<List<String>>> childData = new ArrayList<>();
        // result.get(0).get(g).get(i) is the name of row i in group g, and
        // result.get(1).get(g).get(i) is its value. For example, result.get(1).get(1).get(0) is
        // the first general value.
        childData.add(names); childData.add(values);

        return childData;
    }
}
