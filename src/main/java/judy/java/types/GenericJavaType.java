package judy.java.types;

import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * A parameterized type such as List&lt;String&gt;. Its type name keeps the type arguments, each
 * resolved when possible (java.util.List&lt;java.lang.String&gt;), a type variable or a wildcard
 * as written; its class is the raw class.
 */
public class GenericJavaType extends ObjectJavaType {

    private static final long serialVersionUID = 1L;

    private List<JavaType> parameterTypesList;
    private List<String> parameterTypesNames;

    GenericJavaType(Class<?> rawClass, List<JavaType> parameterTypesList, List<String> parameterTypesNames) {
        super(rawClass);
        this.parameterTypesList = new ArrayList<JavaType>(parameterTypesList);
        this.parameterTypesNames = new ArrayList<String>(parameterTypesNames);
        StringBuilder name = new StringBuilder(sourceTypeName).append("<");
        for (int i = 0; i < parameterTypesNames.size(); i++) {
            name.append(i == 0 ? "" : ", ").append(parameterTypesNames.get(i));
        }
        this.typeName = name.append(">").toString();
        this.sourceTypeName = typeName;
    }

    /**
     * @return the types of the type arguments, in order
     */
    public List<JavaType> getParameterTypesList() {
        return parameterTypesList;
    }

    /**
     * @return the type arguments as they appear in the type name
     */
    public List<String> getParameterTypesNames() {
        return parameterTypesNames;
    }

    /**
     * A null cast to the raw type, which compiles whatever the type arguments are.
     */
    @Override
    public String getDefaultValue() {
        return "(" + getSourceName(getJavaTypeClass()) + ")null";
    }

    /**
     * The type variables of the raw class bound to the type arguments ("? extends X" binds X),
     * then those of the supertypes.
     */
    @Override
    protected Map<TypeVariable<?>, JavaType> getClassBindings() {
        Map<TypeVariable<?>, JavaType> bindings = new HashMap<TypeVariable<?>, JavaType>();
        TypeVariable<?>[] variables = getJavaTypeClass().getTypeParameters();
        for (int i = 0; i < variables.length && i < parameterTypesList.size(); i++) {
            String name = parameterTypesNames.get(i);
            bindings.put(variables[i], name.startsWith("? extends ")
                    ? JavaTypeFactory.getJavaType(name.substring("? extends ".length()))
                    : parameterTypesList.get(i));
        }
        bindSuperTypes(getJavaTypeClass(), bindings, new HashSet<Class<?>>());
        return bindings;
    }
}
