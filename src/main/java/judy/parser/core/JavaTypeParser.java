package judy.parser.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import judy.core.objects.TestedObject;
import judy.java.types.GenericJavaType;
import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;
import judy.parser.classes.Attribute;
import judy.parser.classes.Clazz;
import judy.parser.classes.Method;
import judy.parser.classes.Parameter;
import judy.parser.modifier.MethodBodyModifier;
import judy.parser.modifier.TypeModifier;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * Turns a JDT TypeDeclaration into a Clazz. The state for each call lives in fields, so one
 * instance must not parse two types at once.
 */
public class JavaTypeParser {

    private Clazz clazz;
    private TypeDeclaration typeDeclaration;
    private TestedObject testedObject;

    /**
     * Parse a Java type and return it in a standard form.
     *
     * @param testedObject    The current tested object
     * @param typeDeclaration The Java type to parse
     * @return A standardized Java type
     */
    public Clazz parseJavaType(TestedObject testedObject, TypeDeclaration typeDeclaration) throws ClassNotFoundException {
        this.typeDeclaration = typeDeclaration;
        this.testedObject = testedObject;
        // A fresh Clazz on every call, so no results carry over from an earlier type.
        this.clazz = new Clazz();
        this.setClassModifiers();
        this.setClassName();
        this.setParentClass();
        this.setImplementedInterfaces();
        // This runs last because setMethodDeclaration checks constructors against the class name
        // set above.
        this.setBodyDeclarations();

        return this.clazz;
    }

    /**
     * Set class modifiers.
     */
    protected void setClassModifiers() {
        String classModifiers = this.getModifiers(this.typeDeclaration.modifiers());
        this.clazz.setModifiers(classModifiers);
    }

    /**
     * Set class name.
     */
    protected void setClassName() {
        this.clazz.setName(this.typeDeclaration.getName().toString());
    }

    /**
     * Set parent class.
     */
    protected void setParentClass() {
        // This is null when there is no extends clause, and then no parent class is set.
        if (this.typeDeclaration.getSuperclassType() != null) {
            this.clazz.setParentClass(this.typeDeclaration.getSuperclassType().toString());
        }
    }

    /**
     * Set implemented Interfaces.
     */
    protected void setImplementedInterfaces() {
        List<String> interfaces = new ArrayList<String>();
        for (Object o : this.typeDeclaration.superInterfaceTypes()) {
            Type superInterface = (Type) o;
            interfaces.add(superInterface.toString());
        }
        this.clazz.setImplementedInterfaces(interfaces);
    }

    /**
     * Set methods and attributes.
     */
    @SuppressWarnings("unchecked")
    protected void setBodyDeclarations() throws ClassNotFoundException {
        List<Attribute> fields = new ArrayList<Attribute>();
        List<Method> methods = new ArrayList<Method>();
        // Only fields and methods are collected. Initialisers and nested types are skipped.
        for (BodyDeclaration bodyDeclaration : (List<BodyDeclaration>) this.typeDeclaration.bodyDeclarations()) {
            // Field declaration
            if (bodyDeclaration.getNodeType() == ASTNode.FIELD_DECLARATION) {
                fields.addAll(this.setFieldDeclaration((FieldDeclaration) bodyDeclaration));
            } else if (bodyDeclaration.getNodeType() == ASTNode.METHOD_DECLARATION) {
                // Method declaration
                Method method = this.setMethodDeclaration((MethodDeclaration) bodyDeclaration);

                methods.add(method);
            }
        }
        this.clazz.setMethods(methods);
        this.clazz.setAttributes(fields);
    }

    /**
     * Set Attibutes.
     */
    @SuppressWarnings("unchecked")
    protected List<Attribute> setFieldDeclaration(FieldDeclaration fieldDeclaration) {
        List<Attribute> fields = new ArrayList<Attribute>();

        String type = fieldDeclaration.getType().toString();
        String modifiers = this.getModifiers(fieldDeclaration.modifiers());
        // Gives one Attribute per declared variable. For "private int a, b;" that is two
        // attributes, both with type "int" and modifiers "private".
        for (Object o : fieldDeclaration.fragments()) {
            String name = ((VariableDeclarationFragment) o).getName().toString();
            fields.add(new Attribute(name, type, modifiers));
        }

        return fields;
    }

    /**
     * Set Methods.
     */
    protected Method setMethodDeclaration(MethodDeclaration methodDeclaration) throws ClassNotFoundException {
        Method method = new Method();
        String modifiers = this.getModifiers(methodDeclaration.modifiers());
        List<String> thrownExceptions = new ArrayList<String>();

        // get thrown exceptions
        for (Object o : methodDeclaration.thrownExceptions()) {
            ASTNode exception = (ASTNode) o;
            thrownExceptions.add(exception.toString());
        }

        method.setName(methodDeclaration.getName().toString());
        method.setModifiers(modifiers);
        // Parameters
        List<Parameter> parameters = this.getParametersList(methodDeclaration);
        method.setParametersList(parameters);
        // Exceptions
        method.setThrowedExceptions(thrownExceptions);

        // Body
        // Do not modify the body of a constructor of the parsed class
        if (!method.isConstructorOf(this.clazz)) {
            method.setBody(this.changeBody(methodDeclaration.getBody(), method));
        }
        // Return type
        if (methodDeclaration.getReturnType2() != null) {
            String returnType = JavaTypeFactory.getMethodParameterJavaType(methodDeclaration
                    .getReturnType2().toString()).getTypeName();
            method.setReturnType(returnType);
        }

        return method;
    }

    /**
     * Return method parameters.
     *
     * @return The list of all method parameters.
     */
    @SuppressWarnings("unchecked")
    protected List<Parameter> getParametersList(MethodDeclaration methodDeclaration) {
        List<Parameter> parameters = new ArrayList<Parameter>();
        for (Object o : methodDeclaration.parameters()) {
            SingleVariableDeclaration singleVarDecl = (SingleVariableDeclaration) o;
            Parameter p = new Parameter();
            p.setName(singleVarDecl.getName().toString());
            JavaType parameterType = JavaTypeFactory.getMethodParameterJavaType(singleVarDecl.getType().toString());
            String typeName = parameterType.getTypeName();
            // Brackets written after the name count as extra dimensions. For "int a[][]" the type
            // is "int", and the two dimensions make "int[][]". A varargs parameter "int... a" is
            // an array too: "int[]".
            for (int i = 0; i < singleVarDecl.getExtraDimensions(); i++) {
                typeName += "[]";
            }
            if (singleVarDecl.isVarargs()) {
                typeName += "[]";
            }
            p.setType(typeName);
            p.setVarargs(singleVarDecl.isVarargs());
            p.setGeneric(parameterType instanceof GenericJavaType);
            p.setModifiers(this.getModifiers(singleVarDecl.modifiers()));
            parameters.add(p);
        }
        return parameters;
    }

    /**
     * Change the body of the method.
     *
     * @param body          The body of the method to change
     * @param currentMethod The method that contains the body
     * @return The string version of the modified body
     */
    protected String changeBody(Block body, Method currentMethod) throws ClassNotFoundException {
        Map<String, JavaType> allParameters = new HashMap<String, JavaType>();

        for (Parameter parameter : currentMethod.getParametersList()) {
            // Keyed by parameter name. Resolving a type name can throw ClassNotFoundException,
            // which propagates out of parseJavaType.
            allParameters.put(parameter.getName(), TypeModifier.getType(parameter.getType()));
        }

        String currentClassName = this.testedObject.getTestableFile().getClassName();

        return MethodBodyModifier.modify(testedObject, body, currentClassName, allParameters, currentMethod);
    }

    /**
     * Return all modifiers of a declaration.
     *
     * @return String representation of the concatenation of all the modifiers
     */
    protected String getModifiers(List modifiers) {
        // A null list yields an empty string, the same as no modifiers.
        if (modifiers == null)
            return "";
        String modifStr = "";
        for (Object o : modifiers) {
            modifStr += o.toString() + " ";
        }
        // Each modifier is followed by a space, and trim drops the last one, e.g. "public static
        // final". Annotations in the list appear as their source text.
        return modifStr.trim();
    }
}
