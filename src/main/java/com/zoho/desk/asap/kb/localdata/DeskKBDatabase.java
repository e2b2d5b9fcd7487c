package com.zoho.desk.asap.kb.localdata;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.kb.ZDPortalKB;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.kb.dao.ArticleDaoImpl;
import app.kb.dao.AttachmentDaoImpl;
import app.kb.dao.KBCategoryDao;

/**
 * The knowledge base kept on the device: categories (KBCategoryDetails), articles (SolutionDetails) and their
 * attachments (KBArticleAttachments). DeskKBDatabase_Impl is written out, as KBCategoryDao_Impl is, so this class
 * carries no @Database for Room's processor.
 */
public abstract class DeskKBDatabase extends RoomDatabase {
    public static DeskKBDatabase instance;

    public static DeskKBDatabase c(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DeskKBDatabase.class, "desk_kb.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public abstract KBCategoryDao h();

    public abstract ArticleDaoImpl j();

    public abstract AttachmentDaoImpl k();

    /**
     * Turns the answered categories into rows listed under rootCategId, in answer order, with each category's
     * sections after it (depth counts the levels below the answered ones).
     */
    public final void e(String rootCategId, ArrayList<KBCategory> categories, ArrayList<KBCategoryEntitiy> list, int depth) {
        for (int i = 0; i < categories.size(); i++) {
            KBCategory category = categories.get(i);
            KBCategoryEntitiy entity = new KBCategoryEntitiy();
            entity.setId(category.getId());
            entity.setParentCategoryId(category.getParentCategoryId());
            entity.setName(category.getName());
            entity.setDepartmentId(category.getDepartmentId());
            entity.setArticlesCount(category.getArticlesCount());
            entity.setSectionsCount(category.getSectionsCount());
            entity.setLogoUrl(category.getLogoUrl());
            entity.setDescription(category.getDescription());
            entity.setTranslatedName(category.getTranslatedName());
            entity.setLocale(category.getLocale());
            entity.setRootCategId(rootCategId);
            entity.setPosition(list.size());
            list.add(entity);
            if (category.getChild() != null) {
                e(rootCategId, category.getChild(), list, depth + 1);
            }
        }
    }

    /**
     * What a category's screen shows from the kept data: "categories" (its sections, or the top level for an empty
     * id) and "articles" (its articles), each only when there are some.
     */
    public final HashMap<String, Object> f(String categoryId, String locale) {
        HashMap<String, Object> map = new HashMap<>();
        List<KBCategoryEntitiy> categories = h().queryByParentAndLocale(categoryId, locale);
        if (!categories.isEmpty()) {
            map.put("categories", categories);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            List<KBArticleEntity> articles = j().getArticlesByCategory(categoryId, locale);
            if (!articles.isEmpty()) {
                map.put("articles", articles);
            }
        }
        return map;
    }

    /**
     * The kept articles of a category (of every category with the global scope) whose title holds filterValue,
     * under "articles".
     */
    public final HashMap<String, Object> g(String categoryId, boolean includeSections, ArrayList<KBArticleEntity> downloaded, boolean fromSearch, String locale, ZDPortalKB.SearchScope scope, String filterValue) {
        HashMap<String, Object> map = new HashMap<>();
        List<KBArticleEntity> articles = new ArrayList<>();
        List<KBArticleEntity> kept = scope == ZDPortalKB.SearchScope.GLOABAL ? j().getArticles(locale) : j().getArticlesByCategory(categoryId, locale);
        for (KBArticleEntity article : kept) {
            if (TextUtils.isEmpty(filterValue) || (article.getTitle() != null && article.getTitle().toLowerCase().contains(filterValue.toLowerCase()))) {
                articles.add(article);
            }
        }
        map.put("articles", articles);
        return map;
    }
}
