package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (the data binding compiler generates it for an
 * app): it hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixtania.myplay.activity.DataBinderMapperImpl());
    }
}
