/*
 * Models member descriptors as a sealed hierarchy with a method variant and a field variant, each
 * holding a name and a descriptor string. toString is final and returns describe, so printing any
 * descriptor shows its combined form. Equality checks the concrete class and both strings, so a
 * method and a field with identical strings never compare equal.
 */
package descriptors

sealed class Descriptor {

    abstract fun getName(): String

    abstract fun getDesc(): String

    abstract fun describe(): String

    final override fun toString(): String {
        return describe()
    }

    class MethodDescriptor
    constructor(private val name: String, private val desc: String): Descriptor() {
        override fun getName() = name

        override fun getDesc() = desc

        // The two parts are joined with no separator, for example name "run" and desc "()V" give
        // "run()V".
        override fun describe() = "$name$desc"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MethodDescriptor) return false
            if (name != other.name) return false
            return desc == other.desc
        }

        // Hashes the same two strings that equals compares, so equal descriptors always get equal
        // hashes.
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    class FieldDescriptor
    constructor(private val name: String, private val desc: String): Descriptor() {
        override fun getName() = name

        override fun getDesc() = desc

        // A colon separates the parts, for example name "count" and desc "I" give "count:I".
        override fun describe() = "$name:$desc"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldDescriptor) return false
            if (name != other.name) return false
            return desc == other.desc
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }
}
