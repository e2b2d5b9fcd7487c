package app.presentation;

import android.content.Context;

import app.browser.events.BrowserEventSource;
import app.browser.events.BrowserViewModel;
import app.browser.events.BrowserViewModelContract;
import app.lifecycle.ScopedEventPublisher;
import bus.EventBus;
import bus.FilteredCollector;

import com.hyprmx.android.sdk.presentation.m_2;

import delegates.DefaultQualifierDelegate;
import models.FormField;
import js.JsEngine;
import json.JsonConverter;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;
import modules.ModuleHandle;
import resolve.ComponentContext;
import resolve.TypeParameterResolver;
import scopes.LazyScopeCache;
import webview.presenter.actions.PresenterWebView;
import webview.presenter.actions.ViewUtilsHolder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serves one of three roles, chosen by [kind]: 0 caches browser view models and web views,
 * 1 is a form record read from a Hashtable, 2 is a resolver context. The fields are shared
 * by all roles and named after role 0.
 */
public class ViewModelFactory implements PlacementHelper {
    /**
     * Set once per constructor: 0 for the engine/bus constructor, 1 for the Hashtable one, 2 for
     * the resolver one. Each method casts the fields for a single role, so calling it on another
     * role throws ClassCastException.
     */
    public final int kind;
    // role 1: visitor question, role 2: components
    public Object eventBus;
    // role 1: form type, role 2: type parameter resolver
    public Object jsEngine;
    // role 1: display name, role 2: default type qualifiers delegate
    public Object coroutineScope;
    // role 1: title, role 2: default type qualifiers delegate
    public Object webViews;
    // role 1: message list, role 2: scope cache
    public Object viewModels;

    /**
     * Role 2. The same qualifier delegate goes into two fields.
     */
    public ViewModelFactory(
            ComponentContext components,
            TypeParameterResolver typeParameterResolver,
            DefaultQualifierDelegate delegateForDefaultTypeQualifiers
    ) {
        kind = 2;
        Intrinsics.checkNotNullParameter(components, "components");
        Intrinsics.checkNotNullParameter(typeParameterResolver, "typeParameterResolver");
        Intrinsics.checkNotNullParameter(delegateForDefaultTypeQualifiers, "delegateForDefaultTypeQualifiers");
        this.eventBus = components;
        this.jsEngine = typeParameterResolver;
        this.coroutineScope = delegateForDefaultTypeQualifiers;
        this.webViews = delegateForDefaultTypeQualifiers;
        // The cache receives this object, so it can reach the components and resolver stored
        // above.
        this.viewModels = new LazyScopeCache(this, typeParameterResolver);
    }

    /**
     * Returns the browser view model for [viewModelId], creating and caching it when missing.
     *
     * @param eventSource See [BrowserEventSource]
     * @param subscriptionFlowName The event flow to subscribe to for communicating with the javascript.
     * @param viewModelId The unique id of the ViewModel on the jsSide
     *
     * @return Returns the cached or created BrowserViewModel
     */
    public BrowserViewModelContract getOrCreateViewModel(
            BrowserEventSource eventSource,
            String subscriptionFlowName,
            String viewModelId
    ) {
        // Role 0 only. View models are keyed by viewModelId, so a second call with the same id
        // returns the cached one and ignores the other arguments.
        BrowserViewModelContract viewModel = (BrowserViewModelContract) ((Map) viewModels).get(viewModelId);
        if (viewModel == null) {
            SharedFlow subscriptionFlow = ((EventBus) eventBus).getOrCreateFlow(subscriptionFlowName);
            JsEngine engine = (JsEngine) this.jsEngine;
            CoroutineScope scope = (CoroutineScope) this.coroutineScope;
            Intrinsics.checkNotNullParameter(engine, "jsEngine");
            m_2 viewModelReceiver = m_2.BROWSER_VIEW_MODEL;
            // For example, "HYPRPresentationController.bindBrowserViewModel('vm1');".
            // BoundViewModel runs it immediately in its constructor.
            String bindScript = "HYPRPresentationController.bindBrowserViewModel('" + viewModelId + "');";
            // Only the function name is passed here. BoundViewModel appends "('<bindResult>');"
            // when destroying.
            BoundViewModel boundViewModel = new BoundViewModel(
                    engine,
                    viewModelReceiver,
                    bindScript,
                    "HYPRPresentationController.destroyBaseViewModel"
            );

            // Publisher and collector both use the factory's scope, so they live as long as that
            // scope.
            ScopedEventPublisher scopedEventPublisher = new ScopedEventPublisher(boundViewModel, scope);

            FilteredCollector collector = new FilteredCollector(subscriptionFlow, scope);

            viewModel = new BrowserViewModel(
                    eventSource,
                    subscriptionFlowName,
                    subscriptionFlow,
                    viewModelId,
                    engine,
                    scope,
                    boundViewModel,
                    scopedEventPublisher,
                    collector
            );

            ((Map) viewModels).put(viewModelId, viewModel);
        }
        // Cached view models are never removed by this class.
        return viewModel;
    }

    /**
     * Role 2 only. eventBus holds the component context there.
     */
    public ModuleHandle getModule() {
        return ((ComponentContext) eventBus).module;
    }

    public kotlin.reflect.jvm.internal.impl.storage.k_2 getStorage() {
        return ((ComponentContext) eventBus).storage;
    }

    @Override
    public String toString() {
        // Only role 1 serialises to JSON. Roles 0 and 2 fall back to Object's default string.
        switch (kind) {
            case 1:
                {
                    // Hashtable throws on null values, so every field is checked before it is put.
                    // Absent fields are simply left out of the JSON.
                    Hashtable hashtable = new Hashtable<>();
                    String visitorQuestion = (String) this.eventBus;
                    if (visitorQuestion != null) {
                        hashtable.put("visitor_question", visitorQuestion);
                    }
                    String formType = (String) this.jsEngine;
                    if (formType != null) {
                        hashtable.put("form_type", formType);
                    }
                    String displayName = (String) this.coroutineScope;
                    if (displayName != null) {
                        hashtable.put("dname", displayName);
                    }
                    String title = (String) this.webViews;
                    if (title != null) {
                        hashtable.put("title", title);
                    }
                    ArrayList messages = (ArrayList) viewModels;
                    if (messages != null) {
                        hashtable.put("msglist", messages);
                    }
                    return JsonConverter.toJsonString(hashtable);
                }
            default:
                return super.toString();
        }
    }

    /**
     * Role 0. Starts with empty insertion-ordered caches for web views and view models.
     */
    public ViewModelFactory(EventBus eventBus, JsEngine jsEngine, CoroutineScope coroutineScope) {
        kind = 0;
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.eventBus = eventBus;
        this.jsEngine = jsEngine;
        this.coroutineScope = coroutineScope;
        this.webViews = new LinkedHashMap<>();
        this.viewModels = new LinkedHashMap<>();
    }

    /**
     * Role 1. Keys missing from the table leave their fields null. Each "msglist" element must be
     * a Hashtable, and it is wrapped in a FormField.
     */
    public ViewModelFactory(Hashtable hashtable) {
        kind = 1;
        eventBus = (String) hashtable.get("visitor_question");
        jsEngine = (String) hashtable.get("form_type");
        coroutineScope = (String) hashtable.get("dname");
        webViews = (String) hashtable.get("title");
        // With no "msglist", viewModels stays null and toString omits that key.
        ArrayList list = (ArrayList) hashtable.get("msglist");
        if (list != null) {
            viewModels = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Hashtable entry = (Hashtable) list.get(i);
                ((ArrayList) viewModels).add(new FormField(entry));
            }
        }
    }

    /**
     * Returns the WebView cached for [id], creating and setting it up when missing.
     *
     * @param activityContext The android context of the Activity to make the WebView.
     * @param id        ID passed to the WebView setup.
     * @param eventFlow The flow string
     * @return Returns the cached or new WebView
     */
    public PresenterWebView getOrCreateWebView(
            Context activityContext,
            String id,
            String eventFlow
    ) {
        // Role 0 only. Web views are keyed by id, and one is created and set up only on the
        // first call for that key.
        PresenterWebView webView = (PresenterWebView) ((Map) webViews).get(id);
        if (webView == null) {
            webView = new PresenterWebView(activityContext);
            ViewUtilsHolder.setupWebView(webView, id, eventFlow);
            ((Map) webViews).put(id, webView);
        }
        return webView;
    }

    /**
     * Removes the WebView cached for [viewModelId].
     * @param clean a flag to signal that the WebView's panned data is cleaned before removal
     *
     * @param viewModelId The unique id of the ViewModel on the jsSide
     */
    public void destroyWebView(String viewModelId, boolean clean) {
        // The cached view is cleaned only on request. It is removed from the cache either way, and
        // a key that is absent changes nothing.
        if (clean) {
            PresenterWebView webView = (PresenterWebView) ((Map) webViews).get(viewModelId);
            if (webView != null) {
                webView.cleanPannedData();
            }
        }

        ((Map) webViews).remove(viewModelId);
    }
}
