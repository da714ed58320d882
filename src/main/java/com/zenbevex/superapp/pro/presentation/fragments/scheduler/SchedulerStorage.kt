package com.zenbevex.superapp.pro.presentation.fragments.scheduler

import android.content.Context
import com.zenbevex.superapp.pro.R
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import unnamed.ScheduleItem
import unnamed.saveString

/**
 * Сторадж для расписаний уведомлений авто-чистки.
 *
 * Хранит список [ScheduleItem] в SharedPreferences `INTERNAL_PREFERENCES`
 * под ключом `SCHEDULER_ITEMS_KEY`, отсортированный по времени.
 */
object SchedulerStorage {

    private val gson = Gson()
    /**
     * The captured generic type lets fromJson build ScheduleItem elements rather than untyped
     * maps.
     */
    private val itemListType = object : TypeToken<List<ScheduleItem>>() {}.type

    /**
     * Загружает все сохранённые расписания из SharedPreferences.
     *
     * @param context application или activity context
     * @return список [ScheduleItem] — пустой, если ничего не сохранено или данные не читаются
     */
    fun loadItems(context: Context): MutableList<ScheduleItem> {
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // A missing key reads as blank, so the first launch returns an empty list.
        val json = prefs.getString("SCHEDULER_ITEMS_KEY", "") ?: ""
        if (json.isBlank()) return mutableListOf()
        // JSON that fails to parse, or parses to null, yields an empty list instead of throwing.
        // The result is re-sorted by timeMillis.
        return runCatching {
            (gson.fromJson(json, itemListType) as List<ScheduleItem>?)
                ?.sortedBy { it.timeMillis }
                ?.toMutableList() ?: mutableListOf()
        }.getOrDefault(mutableListOf())
    }

    /**
     * Сохраняет список расписаний в SharedPreferences.
     */
    fun saveItems(context: Context, items: List<ScheduleItem>) {
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // Saved sorted by timeMillis, so the stored order matches what loadItems returns.
        val sorted = items.sortedBy { it.timeMillis }
        prefs.saveString("SCHEDULER_ITEMS_KEY", gson.toJson(sorted))
    }

    /**
     * Возвращает количество включённых расписаний.
     */
    fun countActive(context: Context): Int =
        loadItems(context).count { it.enabled }

    /**
     * Возвращает описание для UI в зависимости от числа активных расписаний.
     *
     * @param context для доступа к ресурсам
     */
    fun getSummary(context: Context): String {
        val activeCount = countActive(context)
        return when {
            // Zero active schedules show the generic description. One and many use separate
            // strings, and the latter includes the count.
            activeCount <= 0 -> context.getString(R.string.scheduler_description)
            activeCount == 1 -> context.getString(R.string.scheduler_active_single)
            else -> context.getString(R.string.scheduler_active_multiple, activeCount)
        }
    }
}
