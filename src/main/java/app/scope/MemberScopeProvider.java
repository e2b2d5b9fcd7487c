/*
 * Declares the hooks through which a class descriptor's members can be extended. a and b fill a
 * result collection for a given name, c adds to a constructor list, and d and e return lists of
 * names for the class.
 */
package app.scope;

import java.util.List;

import descriptors.ClassDescriptor;
import descriptors.ConstructorDescriptor;

import kotlin.collections.u_2;
import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.name.f_2;

public interface MemberScopeProvider {

    /** Holds the shared composite provider that delegates to no providers. */
    final class Defaults {
        public static final CompositeMemberScopeProvider EMPTY = new CompositeMemberScopeProvider(u_2.c);
        public static final Defaults INSTANCE = new Defaults();
    }

    /**
     * Interface fields are implicitly public static final, so this is one Defaults object shared
     * by all implementers.
     */
    final Defaults DEFAULTS = Defaults.INSTANCE;


    void a(ClassDescriptor thisDescriptor, f_2 name, java.util.Collection<e_2> result);


    void b(ClassDescriptor thisDescriptor, f_2 name, java.util.Collection<e_2> result);


    void c(ClassDescriptor thisDescriptor, java.util.List<ConstructorDescriptor> constructors);


    List<f_2> d(ClassDescriptor thisDescriptor);


    List<f_2> e(ClassDescriptor thisDescriptor);
}
