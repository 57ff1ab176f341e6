package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates by this exact name. It merges the app's mapper, which in
 * turn brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanrilor.DataBinderMapperImpl());
    }
}
