/*
 * Reflection helpers for java.lang.reflect.Type. getCollectionElementType resolves a type's
 * Collection supertype through getSupertype and TypeResolver, then reads its first type argument.
 * equalTypes compares types structurally across implementations, including
 * TypeResolver.ParameterizedTypeImpl, which newParameterizedType builds. getRawType2 reduces any
 * supported Type to a Class.
 */
package typeutil;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;

import reflection.TypeResolver;

public final class Types {

    /**
     * For context List<String> with raw type List, the Collection supertype resolves to
     * Collection<String> and the result is String. A supertype that is not parameterized yields
     * Object.class.
     */
    public static Type getCollectionElementType(Type context, Class<?> contextRawType) {
        // contextRawType must implement Collection, otherwise getSupertype throws
        // IllegalArgumentException.
        Type collectionType = getSupertype(context, contextRawType, Collection.class);

        if (collectionType instanceof WildcardType) {
            // A wildcard is replaced by its first upper bound, so ? extends List<Integer> is
            // treated as List<Integer>.
            collectionType = ((WildcardType) collectionType).getUpperBounds()[0];
        }
        if (collectionType instanceof ParameterizedType) {
            return ((ParameterizedType) collectionType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    public static boolean equalTypes(Type typeA, Type typeB) {
        // Identity also covers the case where both arguments are null, such as two absent owner
        // types.
        if (typeA == typeB) {
            return true;
        }
        if (typeA instanceof Class) {
            // An array Class matches a generic array when their component types match, so
            // String[].class equals a GenericArrayType whose component is String.
            if (typeB instanceof GenericArrayType) {
                return equalTypes(((Class<?>) typeA).getComponentType(),
                        ((GenericArrayType) typeB).getGenericComponentType());
            }
            // For a plain Class, equality falls back to equals, so a Class never equals a
            // ParameterizedType.
            return typeA.equals(typeB);
        }

        if (typeA instanceof ParameterizedType) {
            if (!(typeB instanceof ParameterizedType)) return false;
            ParameterizedType typeAParameterizedType = (ParameterizedType) typeA;
            ParameterizedType typeBParameterizedType = (ParameterizedType) typeB;
            Type[] typeAArg;
            Type[] typeBArg;
            // For ParameterizedTypeImpl the typeArguments field is read directly; other
            // implementations go through getActualTypeArguments.
            if (typeAParameterizedType instanceof TypeResolver.ParameterizedTypeImpl) {
                typeAArg = ((TypeResolver.ParameterizedTypeImpl) typeAParameterizedType).typeArguments;
            } else {
                typeAArg = typeAParameterizedType.getActualTypeArguments();
            }
            if (typeBParameterizedType instanceof TypeResolver.ParameterizedTypeImpl) {
                typeBArg = ((TypeResolver.ParameterizedTypeImpl) typeBParameterizedType).typeArguments;
            } else {
                typeBArg = typeBParameterizedType.getActualTypeArguments();
            }
            // Owner types compare recursively, and raw types compare by equals. Arguments compare
            // element by element with their own equals, not with equalTypes.
            return equalTypes(typeAParameterizedType.getOwnerType(), typeBParameterizedType.getOwnerType())
                    && typeAParameterizedType.getRawType().equals(typeBParameterizedType.getRawType())
                    && Arrays.equals(typeAArg, typeBArg);
        }

        if (typeA instanceof GenericArrayType) {
            // This mirrors the Class-versus-GenericArrayType case above, so the comparison gives
            // the same answer in both directions.
            if (typeB instanceof Class) {
                return equalTypes(((Class<?>) typeB).getComponentType(),
                        ((GenericArrayType) typeA).getGenericComponentType());
            }
            if (!(typeB instanceof GenericArrayType)) return false;
            return equalTypes(((GenericArrayType) typeA).getGenericComponentType(),
                    ((GenericArrayType) typeB).getGenericComponentType());
        }

        if (typeA instanceof WildcardType) {
            if (!(typeB instanceof WildcardType)) return false;
            WildcardType wildcardTypeA = (WildcardType) typeA;
            WildcardType wildcardTypeB = (WildcardType) typeB;
            // Wildcards are equal only when both bound arrays match in order, so ? extends Number
            // equals another ? extends Number but not ? super Number.
            return Arrays.equals(wildcardTypeA.getUpperBounds(), wildcardTypeB.getUpperBounds())
                    && Arrays.equals(wildcardTypeA.getLowerBounds(), wildcardTypeB.getLowerBounds());
        }
        if (typeA instanceof TypeVariable) {
            if (!(typeB instanceof TypeVariable)) return false;
            TypeVariable<?> typeVariableTypeA = (TypeVariable<?>) typeA;
            TypeVariable<?> typeVariableTypeB = (TypeVariable<?>) typeB;
            // Type variables match only when they have the same name and the identical declaring
            // class, method or constructor. Two variables named T in different classes differ.
            return typeVariableTypeA.getGenericDeclaration() == typeVariableTypeB.getGenericDeclaration()
                    && typeVariableTypeA.getName().equals(typeVariableTypeB.getName());
        }
        // Any other pairing, such as a wildcard against a Class, is unequal.
        return false;
    }
    /**
     * Examples: List<String> gives List.class, a T[] generic array gives Object[].class, because
     * the type variable maps to Object, and ? extends Number gives Number.class.
     */
    public static Class<?> getRawType2(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            return (Class<?>) rawType;
        }
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // A zero-length array instance is the route to the array Class for a computed
            // component class.
            return Array.newInstance(getRawType2(componentType), 0)
                    .getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return getRawType2(((WildcardType) type).getUpperBounds()[0]);
        }
        // Null and unsupported Type implementations end here with IllegalArgumentException; null
        // is named as "null".
        String className = type == null ? "null" : type.getClass().getName();
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                + "GenericArrayType, but <" + type + "> is of type " + className);
    }
    public static Type getSupertype(Type context, Class<?> contextRawType, Class<?> supertype) {
        // It fails fast when supertype is not a supertype of contextRawType. The declared
        // supertype is then looked up by TypeResolver.getGenericSupertype and resolved against
        // context.
        if (!supertype.isAssignableFrom(contextRawType)) throw new IllegalArgumentException();
        return TypeResolver.resolve(context, contextRawType,
                TypeResolver.getGenericSupertype(context, contextRawType, supertype));
    }

    public static ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
        // At least one type argument is required. For raw type List the message reads "Missing
        // type arguments for interface java.util.List".
        if (typeArguments.length == 0) {
            throw new IllegalArgumentException(
                    TypeStrings.concat("Missing type arguments for ", rawType));
        }

        // The owner type is always null here.
        return new TypeResolver.ParameterizedTypeImpl(null, rawType, typeArguments);
    }
}
