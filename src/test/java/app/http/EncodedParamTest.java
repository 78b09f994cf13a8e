/*
 * Checks how EncodedParam.flatten turns one name plus nested map and list values into encoded
 * query parameters of a given HttpParamType, and which inputs it refuses. A small helper renders
 * the flattened set as one query string, so each test compares a whole string.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class EncodedParamTest {

    /**
     * Joins each parameter's own rendering with '&' in the set's iteration order, adding no
     * separator before the first; an empty set gives "".
     */
    private static String query(Set<EncodedParam> params) {
        StringBuilder sb = new StringBuilder();
        for (EncodedParam p : params) {
            if (sb.length() > 0) sb.append('&');
            p.appendTo(sb);
        }
        return sb.toString();
    }

    @Test
    public void flattensMapsAndCollectionsIntoEncodedPaths() {
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("genre", Arrays.asList("drama", "sci fi"));
        filters.put("adult", Boolean.FALSE);

        // The expected string needs iteration in the LinkedHashMap's insertion order: both genre
        // items first, then adult.
        Set<EncodedParam> params = EncodedParam.flatten("filters", filters, HttpParamType.GET);

        // map keys become [key] segments, list items share an empty [] segment, values are URL-encoded
        assertEquals("filters[genre][]=drama&filters[genre][]=sci+fi&filters[adult]=false",
                query(params));
    }

    @Test
    public void rejectsEmptyValuesAndMixedTypes() {
        assertThrows(IllegalArgumentException.class,
                () -> EncodedParam.flatten("ids", Collections.emptyList(), HttpParamType.GET));
        // A parameter already typed POST, nested inside a GET flatten, must be refused as a mixed
        // type.
        EncodedParam post = new EncodedParam(new String[]{"a"}, "1", HttpParamType.POST);
        assertThrows(IllegalArgumentException.class,
                () -> EncodedParam.flatten("x", Collections.singletonMap("k", post), HttpParamType.GET));
    }
}
