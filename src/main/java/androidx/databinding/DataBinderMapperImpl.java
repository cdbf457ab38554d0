package androidx.databinding;

/**
 * The merged mapper that {@link DataBindingUtil} instantiates; the data-binding compiler generates
 * it for the app. It hands every layout lookup on to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only classes in the androidx.databinding package can create the merged
   * mapper.
   */
  DataBinderMapperImpl() {
    addMapper(new com.sollerio.gtmccloud.DataBinderMapperImpl());
  }
}
