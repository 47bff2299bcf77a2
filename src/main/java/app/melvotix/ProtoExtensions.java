/*
 * Declares protobuf extension fields that attach repeated Annotation messages, one int32 and one
 * annotation argument Value to various message types, and registers them all in one registry. The
 * static initializer builds each extension once, when the class loads. registerAll must be applied
 * to the ExtensionRegistry used for parsing; otherwise these numbered fields are not decoded as
 * extensions.
 */
package app.melvotix;

import proto.Annotation;
import proto.Annotation.Argument.Value;
import proto.Constructor;
import proto.Contract;
import proto.EnumEntry;
import proto.Function;
import proto.Property;
import proto.ProtoClass;
import proto.Type;
import proto.TypeParameter;
import proto.ValueParameter;

import protolite.ExtensionRegistry;
import protolite.FieldType;
import protolite.GeneratedExtensions;
import protolite.GeneratedExtensions.Extension;

import java.util.List;

public final class ProtoExtensions {
    public static final Extension<Type, Integer> INT_EXTENSION;
    /**
     * Ten of the twelve fields are repeated Annotation lists: one each for seven containing types,
     * and three for Function.
     */
    public static final Extension<ProtoClass, List<Annotation>> CLASS_CONSTRUCTOR_LIST;
    public static final Extension<Constructor, List<Annotation>> CONSTRUCTOR_LIST;
    public static final Extension<Property, List<Annotation>> PROPERTY_LIST;
    public static final Extension<Function, List<Annotation>> TYPE_LIST;
    public static final Extension<Function, List<Annotation>> TYPE_ALIAS_LIST;
    public static final Extension<Function, List<Annotation>> TYPE_PARAM_LIST;
    public static final Extension<Function, Value> TYPE_ATTRIBUTE;
    public static final Extension<TypeParameter, List<Annotation>> TYPE_PARAMETER_LIST;
    public static final Extension<EnumEntry, List<Annotation>> ENUM_ENTRY_LIST;
    public static final Extension<Contract, List<Annotation>> CONTRACT_LIST;
    public static final Extension<ValueParameter, List<Annotation>> VALUE_PARAMETER_LIST;

    static {
        // Singular INT32 extension of Type at field number 151, built with a null default.
        Extension<Type, Integer> singular = GeneratedExtensions.singular(Type.DEFAULT_INSTANCE, 0, null, 151, FieldType.INT32, Integer.class);
        INT_EXTENSION = singular;
        Extension<ProtoClass, List<Annotation>> repeated = GeneratedExtensions.repeated(ProtoClass.DEFAULT_INSTANCE, Annotation.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Annotation.class);
        CLASS_CONSTRUCTOR_LIST = repeated;
        Extension<Constructor, List<Annotation>> repeated2 = GeneratedExtensions.repeated(Constructor.DEFAULT_INSTANCE, Annotation.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Annotation.class);
        CONSTRUCTOR_LIST = repeated2;
        Extension<Property, List<Annotation>> repeated3 = GeneratedExtensions.repeated(Property.DEFAULT_INSTANCE, Annotation.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Annotation.class);
        PROPERTY_LIST = repeated3;
        // Function carries four extensions, at 150, 151, 152 and 153. Numbers must stay distinct
        // within one containing type, while reusing 150 across different types is allowed.
        Extension<Function, List<Annotation>> repeated4 = GeneratedExtensions.repeated(Function.DEFAULT_INSTANCE, Annotation.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Annotation.class);
        TYPE_LIST = repeated4;
        Extension<Function, List<Annotation>> repeated5 = GeneratedExtensions.repeated(Function.DEFAULT_INSTANCE, Annotation.DEFAULT_INSTANCE, 152, FieldType.MESSAGE, Annotation.class);
        TYPE_ALIAS_LIST = repeated5;
        Extension<Function, List<Annotation>> repeated6 = GeneratedExtensions.repeated(Function.DEFAULT_INSTANCE, Annotation.DEFAULT_INSTANCE, 153, FieldType.MESSAGE, Annotation.class);
        TYPE_PARAM_LIST = repeated6;
        // The singular message-valued extension passes Value.DEFAULT_INSTANCE where the int
        // extension passes null.
        Extension<Function, Value> singular2 = GeneratedExtensions.singular(Function.DEFAULT_INSTANCE, Value.DEFAULT_INSTANCE, Value.DEFAULT_INSTANCE, 151, FieldType.MESSAGE, Value.class);
        TYPE_ATTRIBUTE = singular2;
        Extension<TypeParameter, List<Annotation>> repeated7 = GeneratedExtensions.repeated(TypeParameter.DEFAULT_INSTANCE, Annotation.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Annotation.class);
        TYPE_PARAMETER_LIST = repeated7;
        Extension<EnumEntry, List<Annotation>> repeated8 = GeneratedExtensions.repeated(EnumEntry.DEFAULT_INSTANCE, Annotation.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Annotation.class);
        ENUM_ENTRY_LIST = repeated8;
        Extension<Contract, List<Annotation>> repeated9 = GeneratedExtensions.repeated(Contract.DEFAULT_INSTANCE, Annotation.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Annotation.class);
        CONTRACT_LIST = repeated9;
        Extension<ValueParameter, List<Annotation>> repeated10 = GeneratedExtensions.repeated(ValueParameter.DEFAULT_INSTANCE, Annotation.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Annotation.class);
        VALUE_PARAMETER_LIST = repeated10;
    }

    /**
     * Adds each of the twelve static extensions; any one left out here would not be recognized
     * when parsing with this registry.
     */
    public static void registerAll(ExtensionRegistry registry) {
        registry.add(INT_EXTENSION);
        registry.add(CLASS_CONSTRUCTOR_LIST);
        registry.add(CONSTRUCTOR_LIST);
        registry.add(PROPERTY_LIST);
        registry.add(TYPE_LIST);
        registry.add(TYPE_ALIAS_LIST);
        registry.add(TYPE_PARAM_LIST);
        registry.add(TYPE_ATTRIBUTE);
        registry.add(TYPE_PARAMETER_LIST);
        registry.add(ENUM_ENTRY_LIST);
        registry.add(CONTRACT_LIST);
        registry.add(VALUE_PARAMETER_LIST);
    }
}
