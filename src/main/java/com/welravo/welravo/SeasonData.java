/*
 * Holds one season's estimated and actual figures. The date fields keep their raw strings, and
 * each date getter returns its field passed through ServicesUtilty.fixDateString. Callers that
 * want the fixed form should therefore use the getters rather than the public fields.
 */
package com.welravo.welravo;

import com.welravo.rest.service.ServicesUtilty;

import java.util.List;

public class SeasonData {
    public String Name;
    public SeasonInterval IntervalType;
    public boolean IsIntervalPhenological;
    public List<PhasesRecord> Phases;

    /**
     * Raw date strings as delivered; read them through the matching getter to get the fixed form.
     */
    public String EstimatedStartDate;
    public String EstimatedEndDate;
    public String ActualStartDate;
    public String ActualEndDate;

    public String EstimatedPlantingDate;
    public String ActualPlantingDate;
    public String EstimatedHarvestDate;
    public String ActualHarvestDate;
    /**
     * Yield and price amounts are NumericValue objects, not plain numbers.
     */
    public NumericValue ActualYield;
    public NumericValue EstimatedYield;
    public NumericValue EstimatedPricePerUnit;
    public NumericValue ActualPricePerUnit;



    public String getEstimatedStartDate(){
        return ServicesUtilty.fixDateString(this.EstimatedStartDate);
    }
    public String getEstimatedEndDate(){
        return ServicesUtilty.fixDateString(this.EstimatedEndDate);
    }
    public String getActualStartDate(){
        return ServicesUtilty.fixDateString(this.ActualStartDate);
    }
    public String getActualEndDate(){
        return ServicesUtilty.fixDateString(this.ActualEndDate);
    }
    public String getEstimatedPlantingDate(){
        return ServicesUtilty.fixDateString(this.EstimatedPlantingDate);
    }
    public String getActualPlantingDate(){
        return ServicesUtilty.fixDateString(this.ActualPlantingDate);
    }
    public String getEstimatedHarvestDate(){
        return ServicesUtilty.fixDateString(this.EstimatedHarvestDate);
    }
    public String getActualHarvestDate(){
        return ServicesUtilty.fixDateString(this.ActualHarvestDate);
    }

}
