/*
 * The constructor registers exactly one sub-mapper, and MergedDataBinderMapper consults its
 * registered mappers on each lookup, so another module needs another addMapper call.
 */
package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates by this name; the data binding compiler would
 * generate it. It hands the app's layouts to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvira.smartpixelator.DataBinderMapperImpl());
    }
}
