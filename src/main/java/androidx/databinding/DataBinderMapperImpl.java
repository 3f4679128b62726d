/*
 * Registers the app's generated mapper in the constructor, so binding lookups for the app's
 * layouts go through it.
 */
package androidx.databinding;

/** DataBindingUtil instantiates this class by name; normally generated: it hands on to the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorberex.sportsfan.footballfan.DataBinderMapperImpl());
    }
}
