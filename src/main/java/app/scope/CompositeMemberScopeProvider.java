/*
 * Combines several member scope providers into one by calling each in list order. The three void
 * methods pass the same descriptor and output collection to every provider, so all providers add
 * to one shared collection. d and e instead concatenate each provider's returned name list into a
 * fresh list.
 */
package app.scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import descriptors.ClassDescriptor;
import descriptors.ConstructorDescriptor;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.name.f_2;

public final class CompositeMemberScopeProvider implements MemberScopeProvider {

    public final List<MemberScopeProvider> providers;

    public CompositeMemberScopeProvider(List<? extends MemberScopeProvider> providers) {
        // The list reference is stored as given, so later changes to the caller's list are seen by
        // later calls.
        this.providers = (List<MemberScopeProvider>) providers;
    }

    @Override
    public void a(ClassDescriptor thisDescriptor, f_2 name, Collection<e_2> result) {
        for (MemberScopeProvider provider : providers) {
            // Providers see results added by earlier providers in the list, because the same
            // collection is passed along.
            provider.a(thisDescriptor, name, result);
        }
    }

    @Override
    public void b(ClassDescriptor thisDescriptor, f_2 name, Collection<e_2> result) {
        for (MemberScopeProvider provider : providers) {
            provider.b(thisDescriptor, name, result);
        }
    }

    @Override
    public void c(ClassDescriptor thisDescriptor, List<ConstructorDescriptor> constructors) {
        for (MemberScopeProvider provider : providers) {
            provider.c(thisDescriptor, constructors);
        }
    }

    @Override
    public List<f_2> d(ClassDescriptor thisDescriptor) {
        // A new list is built on each call. Duplicate names from different providers are kept, and
        // an empty provider list yields an empty list.
        List<f_2> result = new ArrayList<>();
        for (MemberScopeProvider provider : providers) {
            CollectionsKt.addAll(result, provider.d(thisDescriptor));
        }
        return result;
    }

    @Override
    public List<f_2> e(ClassDescriptor thisDescriptor) {
        List<f_2> result = new ArrayList<>();
        for (MemberScopeProvider provider : providers) {
            CollectionsKt.addAll(result, provider.e(thisDescriptor));
        }
        return result;
    }
}
