/*
 * Binds the type variable names in a method's generic parameter signature to the actual argument
 * types. getMethodTemplateMap parses each generic parameter type's string form with
 * JavaTypeFactory. addMethodTemplate then walks that parsed type and the actual argument type in
 * step, descending into array element types and generic type parameters. When it reaches a name
 * that does not parse to a named type, it maps that name to the matching actual type.
 */
package judy.testing.util;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import judy.java.types.ArrayJavaType;
import judy.java.types.GenericJavaType;
import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;
import judy.java.types.ObjectJavaType;

public class TemplateType {

	private Map<String, JavaType> methodTemplateMap;

	protected void setMethodTemplateMap(Map<String, JavaType> methodTemplateMap) {
		this.methodTemplateMap = methodTemplateMap;
	}

	protected Map<String, JavaType> getMethodTemplateMap() {
		return methodTemplateMap;
	}

	public Map<String, JavaType> getMethodTemplateMap(Method method,
			List<JavaType> parameters) {
		// A fresh map per call, kept in the field so the recursive addMethodTemplate calls can
		// fill it; parameters needs at least one entry per method parameter.
		methodTemplateMap = new HashMap<String, JavaType>();

		Type[] genericParameterTypes = method.getGenericParameterTypes();

		for (int i = 0; i < genericParameterTypes.length; i++) {
			JavaType type = parameters.get(i);
			addMethodTemplate(genericParameterTypes[i].toString(), type);
		}

		return methodTemplateMap;
	}

	protected void addMethodTemplate(String parameterTypename, JavaType type) {
		JavaType templateType = JavaTypeFactory
				.getJavaType(parameterTypename);
		if (templateType != null
				&& (!(templateType instanceof ObjectJavaType) || templateType
						.getTypeName() != null)) {
			// Array and generic shapes are followed only when the actual type has the same shape;
			// otherwise nothing is bound for this parameter.
			if (templateType instanceof ArrayJavaType
					&& type instanceof ArrayJavaType) {
				ArrayJavaType templateArrayType = (ArrayJavaType) templateType;
				ArrayJavaType arrayJavaParameter = (ArrayJavaType) type;

				if (templateArrayType.getElementType() == null
						|| templateArrayType.getElementType().getTypeName() == null
						|| templateArrayType.getElementType() instanceof GenericJavaType) {
					addMethodTemplate(templateArrayType.getElementTypeString(),
							arrayJavaParameter.getElementType());
				}
			} else if (templateType instanceof GenericJavaType
					&& type instanceof GenericJavaType) {
				GenericJavaType templateGenericType = (GenericJavaType) templateType;
				GenericJavaType genericJavaParameter = (GenericJavaType) type;

				List<JavaType> typesList = templateGenericType
						.getParameterTypesList();
				List<String> typesNamesList = templateGenericType
						.getParameterTypesNames();

				for (int j = 0; j < typesList.size(); j++) {
					JavaType classToAdd = typesList.get(j);
					if (classToAdd == null || classToAdd.getTypeName() == null
							|| classToAdd instanceof GenericJavaType
							|| classToAdd instanceof ArrayJavaType) {
						addMethodTemplate(typesNamesList.get(j),
								genericJavaParameter.getParameterTypesList().get(j));
					}
				}
			}
		} else {
			// unresolved type name is a template variable bound to the actual type
			if (parameterTypename.startsWith("? extends ")) {
				// A wildcard bound such as "? extends T" is bound under "T".
				parameterTypename = parameterTypename.replaceFirst(
						"\\? extends", "").trim();
			}
			methodTemplateMap.put(parameterTypename, type);
		}
	}

}
