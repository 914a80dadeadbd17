/*
 * Adds season pages to a details swipe view for a crop unit: one page with the season's dates,
 * yields and prices, then one page per growth phase titled with the phase name. Setup calls the
 * parent's setTileForParentView first, inflates the season layout, and fills it from Season, or
 * with "N/A" in every field when there is no season. Phase pages are added only when both Season
 * and its Phases list exist.
 */
package com.welravo.welravo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;

public class CropUnitSeason extends BaseDataObject {
    public SeasonData Season;
    /**
     * The season page view, filled by setSeasonTile; being transient, Gson leaves it out.
     */
    private transient View view_tile_season;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        super.setTileForParentView(swipeAdapter, context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null root, so it is not attached to any parent here.
        view_tile_season = inflater.inflate(R.layout.d_season, null);
        swipeAdapter.addView(view_tile_season, context.getString(R.string.Season));
        // The season page is added and filled before any phase page is added.
        setSeasonTile();
        setPhasesTile();
    }

    private void setPhasesTile() {
        // A null Season or null Phases adds no phase pages, and an empty list adds none either.
        if((Season != null) && (Season.Phases != null)) {
            int siz = Season.Phases.size();
            for (int i = 0; i < siz; i++) {
                // Every phase uses the season's IntervalType, which is shown on each phase page.
                addPhases(Season.Phases.get(i), Season.IntervalType);
            }
        }
    }

    private void addPhases(PhasesRecord phasesRecord, SeasonInterval intervalType) {
        // Relies on the inherited context and swipeAdapter fields, not on the arguments given to
        // setTileForParentView.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View row = inflater.inflate(R.layout.d_phases, null);
        swipeAdapter.addView(row, phasesRecord.Name);

        setTextViewTextForID(row, phasesRecord.getEstimatedStartDate(), R.id.EstimatedStartDate, false);
        setTextViewTextForID(row, phasesRecord.getActualStartDate(), R.id.ActualStartDate, false);
        setTextViewTextForID(row, phasesRecord.getEstimatedEndDate(), R.id.EstimatedEndDate, false);
        setTextViewTextForID(row, phasesRecord.getActualEndDate(), R.id.ActualEndDate, false);
        // Eto, Etc, PhenologicalStage and intervalType must be non-null, because toString is
        // called on each; Kc is concatenated with "" instead and needs no such check.
        setTextViewTextForID(row, phasesRecord.Eto.toString(), R.id.Eto, false);
        setTextViewTextForID(row, phasesRecord.Kc + "", R.id.Kc, false);
        setTextViewTextForID(row, phasesRecord.Etc.toString(), R.id.Etc, false);
        setTextViewTextForID(row, intervalType.toString(), R.id.SeasonInterval, false);
        setTextViewTextForID(row, phasesRecord.PhenologicalStage.toString(), R.id.PhenologicalStage, false);
    }

    private void setSeasonTile() {
        // A null Season fills all twelve fields with "N/A" instead.
        if(Season == null)
            setSeasonTileNA();
        else {
            // The date texts come from Season's getters.
            setTextViewTextForID(view_tile_season, Season.getEstimatedStartDate(), R.id.EstimatedStartDate, false);
            setTextViewTextForID(view_tile_season, Season.getActualStartDate(), R.id.ActualStartDate, false);
            setTextViewTextForID(view_tile_season, Season.getEstimatedEndDate(), R.id.EstimatedEndDate, false);
            setTextViewTextForID(view_tile_season, Season.getActualEndDate(), R.id.ActualEndDate, false);
            setTextViewTextForID(view_tile_season, Season.getEstimatedPlantingDate(), R.id.EstimatedPlantingDate, false);
            setTextViewTextForID(view_tile_season, Season.getActualPlantingDate(), R.id.ActualPlantingDate, false);
            setTextViewTextForID(view_tile_season, Season.getEstimatedHarvestDate(), R.id.EstimatedHarvestingDate, false);
            setTextViewTextForID(view_tile_season, Season.getActualHarvestDate(), R.id.ActualHarvestingDate, false);
            // The yield and price values must be non-null, because toString is called on each.
            setTextViewTextForID(view_tile_season, Season.EstimatedYield.toString(), R.id.EstimatedYield, false);
            setTextViewTextForID(view_tile_season, Season.ActualYield.toString(), R.id.ActualYield, false);
            setTextViewTextForID(view_tile_season, Season.EstimatedPricePerUnit.toString(), R.id.EstimatedPricePerUnit, false);
            setTextViewTextForID(view_tile_season, Season.ActualPricePerUnit.toString(), R.id.ActualPricePerUnit, false);
        }
    }

    private void setSeasonTileNA() {

        // Sets the same twelve view IDs as setSeasonTile, so the two lists must stay in step.
        setTextViewTextForID(view_tile_season, "N/A", R.id.EstimatedStartDate, false);
        setTextViewTextForID(view_tile_season, "N/A", R.id.ActualStartDate, false);
        setTextViewTextForID(view_tile_season, "N/A", R.id.EstimatedEndDate, false);
        setTextViewTextForID(view_tile_season, "N/A", R.id.ActualEndDate, false);
        setTextViewTextForID(view_tile_season, "N/A", R.id.EstimatedPlantingDate, false);
        setTextViewTextForID(view_tile_season, "N/A", R.id.ActualPlantingDate, false);
        setTextViewTextForID(view_tile_season, "N/A", R.id.EstimatedHarvestingDate, false);
        setTextViewTextForID(view_tile_season, "N/A", R.id.ActualHarvestingDate, false);
        setTextViewTextForID(view_tile_season, "N/A", R.id.EstimatedYield, false);
        setTextViewTextForID(view_tile_season, "N/A", R.id.ActualYield, false);
        setTextViewTextForID(view_tile_season, "N/A", R.id.EstimatedPricePerUnit, false);
        setTextViewTextForID(view_tile_season, "N/A", R.id.ActualPricePerUnit, false);
    }
}
