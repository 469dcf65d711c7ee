package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil asks. It starts from the main module's mapper, whose
 * dependencies bring in the mapper of every other module; a module whose mapper is not in the
 * build is left out, so the modules that are present still bind.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  private static final String[] MODULE_MAPPERS = {
      "com.cytalin.unificationmain.DataBinderMapperImpl",
      "androidx.databinding.library.baseAdapters.DataBinderMapperImpl",
      "com.cytalin.commonunification.DataBinderMapperImpl",
      "com.cytalin.compasscenter.DataBinderMapperImpl",
      "com.cytalin.instantmessage.library.DataBinderMapperImpl",
      "com.cytalin.modulebridgelibrary.DataBinderMapperImpl",
      "com.cytalin.resourcelibrary.DataBinderMapperImpl",
      "com.cytalin.unification.usermanagement.DataBinderMapperImpl",
      "com.cytalin.unificationapilibrary.DataBinderMapperImpl",
      "com.cytalin.unificationappmodule.DataBinderMapperImpl",
      "com.cytalin.unificationattendancemodule.DataBinderMapperImpl",
      "com.cytalin.unificationimmodule.DataBinderMapperImpl",
      "com.cytalin.unificationroot.DataBinderMapperImpl",
      "com.cytalin.unificationxietongmodule.DataBinderMapperImpl"};

  DataBinderMapperImpl() {
    for (String name : MODULE_MAPPERS) {
      try {
        addMapper((DataBinderMapper) Class.forName(name).newInstance());
      } catch (ClassNotFoundException e) {
      } catch (InstantiationException e) {
      } catch (IllegalAccessException e) {
      }
    }
  }
}
