package com.ixtania.myplay.activity.ui;

import com.ixtania.myplay.activity.data.dao.ixtania.Era;
import com.ixtania.myplay.activity.data.dao.ixtania.Genre;
import com.ixtania.myplay.activity.data.dao.ixtania.Mood;
import com.ixtania.myplay.activity.data.dao.ixtania.Tempo;

import java.util.ArrayList;

/**
 * The PrefrenceDialogListener.java is the interface to implement callback methods
 * from dialog classes inside the PreferenceActivity.
 * 
 */
public interface PrefrenceDialogListener {

	/**
	 * Call back method to track the language data.
	 * 
	 * @param language
	 *            - The selected languages.
	 * @note Callback method to track the language selected.
	 */
	public void onLangaugeEditDialog(String language);

	/**
	 * Call back method to track the genre data.
	 * 
	 * @param genre
	 *            - The selected genre.
	 */
	public void onGenreEditDialog(Genre genre);

	/**
	 * Call back method to track the tempo data.
	 * 
	 * @param tempos
	 *            - tempos The list of selected tempo.
	 */
	public void onTempoEditDialog(ArrayList<Tempo> tempos);

	/**
	 * Call back method to track the era data.
	 * 
	 * @param era
	 *            the era related data.
	 */
	public void onEraEditDialog(Era era);

	/**
	 * Call back method to track the mood data.
	 * 
	 * @param mood
	 *            The mood.
	 */
	public void onMoodEditDialog(Mood mood, int position);

}
