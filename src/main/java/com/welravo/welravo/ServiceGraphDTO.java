package com.welravo.welravo;

import java.util.List;

public class ServiceGraphDTO
{
    /**
     * Fixed service graph key
     */
    public String Key;

    /**
     * Fixed service point name
     */
    public String Name;

    /**
     * Fixed service point parent key
     */
    public String Parent;

    /**
     * fixed service point graphs sereis list
     */
    public List<SeriesObjectSimpleDTO> SeriesList;

    /**
     * This is a non-static inner class, so each instance needs an enclosing ServiceGraphDTO. Each
     * instance describes one series of the graph.
     */
    public class SeriesObjectSimpleDTO
    {
        /**
         * service point sereis name (in example: pH, EC, WaterIn and etc..
         */
        public String Name;

        /**
         * series number
         */
        public int SeriesNumber;

        public String ObjectUID;

        /**
         * property key as string
         */
        public String PropertyKey;

        /**
         * sereis color
         */
        public uManageColor Color;
    }
}
