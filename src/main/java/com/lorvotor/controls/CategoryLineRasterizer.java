/*
 * Turns an array of float buckets into point lists and path figures for two series lines, closed
 * shapes and the band between the two series. Each bucket holds x0 and y0 in slots 0 and 1, and
 * the second series in slots 2 and 3. rasterizePolylinePaths and rasterizePolygonPaths split the
 * bucket range at buckets whose y0 is NaN, according to the unknown-value mode. They feed each run
 * to rasterizePolyline or rasterizePolygon, which pick bucket indexes with
 * Flattener.chunkedFastFlatten at the given resolution and can pass the points through a Clipper,
 * and then wrap each non-empty segment in a PathFigure. The Clipper is shared state: each pass
 * sets its target, and sometimes its closed flag, then detaches the target or restores the flag
 * afterwards. rasterizePolygon also rewrites the flattenedLinePoints property on every call.
 */
package com.lorvotor.controls;

class CategoryLineRasterizer
{
	/**
	 * When true, rasterizePolyline and rasterizePolygon take the two-series branch even when
	 * bucketSize is 1.
	 */
	private boolean _isSortingAxis;
	/**
	 * The setters return the value they store, so a call can also be used as an expression.
	 */
	public boolean setIsSortingAxis(boolean value)
	{
		_isSortingAxis = value;
		return value;
	}
	public boolean getIsSortingAxis()
	{
		return _isSortingAxis;
	}

	/**
	 * Side output of rasterizePolygon: cleared at the start of every call and filled only in its
	 * single-series branch (bucketSize 1 on a non-sorting axis), so otherwise it is left empty.
	 */
	private PointCollection _flattenedLinePoints = new PointCollection();
	public PointCollection setFlattenedLinePoints(PointCollection value)
	{
		_flattenedLinePoints = value;
		return value;
	}
	public PointCollection getFlattenedLinePoints()
	{
		return _flattenedLinePoints;
	}

	/**
	 * Fills polylines0 and polylines1 with the two series lines and polygons01 with the closed
	 * band between them. Each Path gets a new PathGeometry. Segments are collected in four
	 * parallel lists with one entry per drawn run, so index k of every list belongs to the same
	 * run.
	 */
	public void rasterizePolylinePaths(Path polylines0, Path polygons01, Path polylines1, int count, List__1<float[]> buckets, boolean useX0AsX1, UnknownValuePlotting unknownValuePlotting, Clipper clipper, int bucketSize, double resolution)
	{
		PathGeometry polylineData0 = new PathGeometry();
		PathGeometry polygonData01 = new PathGeometry();
		PathGeometry polylineData1 = new PathGeometry();
		polylines0.setData(polylineData0);
		polygons01.setData(polygonData01);
		polylines1.setData(polylineData1);

		polylineData0.setFigures(new PathFigureCollection());
		polygonData01.setFigures(new PathFigureCollection());
		polylineData1.setFigures(new PathFigureCollection());

		List__1<PolyLineSegment> polylineSegments0 = new List__1<PolyLineSegment>(new TypeInfo(PolyLineSegment.class));
		List__1<PolyLineSegment> polylineSegments1 = new List__1<PolyLineSegment>(new TypeInfo(PolyLineSegment.class));
		{
			List__1<PolyLineSegment> polygonSegments0 = new List__1<PolyLineSegment>(new TypeInfo(PolyLineSegment.class));
			List__1<PolyLineSegment> polygonSegments1 = new List__1<PolyLineSegment>(new TypeInfo(PolyLineSegment.class));
			// Modes other than interpolate and don't-plot do not split at NaN: the whole range
			// 0..count-1 is one run, and the clipper is applied inside rasterizePolyline.
			if (unknownValuePlotting != UnknownValuePlotting.LINEAR_INTERPOLATE && unknownValuePlotting != UnknownValuePlotting.DONT_PLOT)
			{
				polylineSegments0.add(new PolyLineSegment());
				polylineSegments1.add(new PolyLineSegment());
				polygonSegments0.add(new PolyLineSegment());
				polygonSegments1.add(new PolyLineSegment());
				rasterizePolyline(polylineSegments0.inner[0].getPoints(), polylineSegments1.inner[0].getPoints(), polygonSegments0.inner[0].getPoints(), polygonSegments1.inner[0].getPoints(), count, buckets, useX0AsX1, clipper, bucketSize, resolution);
			}
			else
			{
				// incrementalClipper stays null for interpolation, so its runs are appended
				// unclipped and the joined line is clipped once after the loop.
				Clipper incrementalClipper = null;
				if (unknownValuePlotting == UnknownValuePlotting.DONT_PLOT)
				{
					incrementalClipper = clipper;
				}
				int currentLineStartIndex = 0;
				for (int i = 0; i < count; i++)
				{
					// A NaN first-series y ends the current run, which spans
					// currentLineStartIndex..i-1. Example with count 5 and a NaN at index 2:
					// don't-plot rasterizes 0..1 into a new segment set here and 3..4 into another
					// after the loop, giving two figures. Interpolation appends both runs to one
					// segment, so the line goes straight from bucket 1 to bucket 3.
					if (Double.isNaN(buckets.inner[i][1]))
					{
						int pointsInCurrentLine = i - currentLineStartIndex;
						// Interpolation keeps any non-empty run. Don't-plot needs at least two
						// buckets, so a lone bucket between two NaNs draws nothing.
						boolean addPoints = unknownValuePlotting == UnknownValuePlotting.LINEAR_INTERPOLATE && pointsInCurrentLine > 0 || unknownValuePlotting == UnknownValuePlotting.DONT_PLOT && pointsInCurrentLine > 1 ? true : false;
						if (addPoints)
						{
							// Don't-plot starts a new segment set for every run. Interpolation
							// creates one on first use and keeps appending to it.
							if (unknownValuePlotting == UnknownValuePlotting.DONT_PLOT || polylineSegments0.getCount() == 0)
							{
								PolyLineSegment currentPolylineSegment0 = new PolyLineSegment();
								PolyLineSegment currentPolylineSegment1 = new PolyLineSegment();
								PolyLineSegment currentPolygonSegment0 = new PolyLineSegment();
								PolyLineSegment currentPolygonSegment1 = new PolyLineSegment();
								polylineSegments0.add(currentPolylineSegment0);
								polylineSegments1.add(currentPolylineSegment1);
								polygonSegments0.add(currentPolygonSegment0);
								polygonSegments1.add(currentPolygonSegment1);
							}
							rasterizePolyline(polylineSegments0.inner[polylineSegments0.getCount() - 1].getPoints(), polylineSegments1.inner[polylineSegments1.getCount() - 1].getPoints(), polygonSegments0.inner[polygonSegments0.getCount() - 1].getPoints(), polygonSegments1.inner[polygonSegments1.getCount() - 1].getPoints(), currentLineStartIndex, i - 1, buckets, useX0AsX1, incrementalClipper, bucketSize, resolution);
						}
						// The next run starts after the NaN bucket, so consecutive NaNs give empty
						// runs that the addPoints test skips.
						currentLineStartIndex = i + 1;
					}
				}
				// The trailing run after the last NaN, or the whole range if there is none, is
				// always rasterized. rasterizePolyline does nothing only when its end index is
				// negative, i.e. when count is 0.
				if (unknownValuePlotting == UnknownValuePlotting.DONT_PLOT || polylineSegments0.getCount() == 0)
				{
					PolyLineSegment lastPolylineSegment0 = new PolyLineSegment();
					PolyLineSegment lastPolygonSegment0 = new PolyLineSegment();
					PolyLineSegment lastPolygonSegment1 = new PolyLineSegment();
					PolyLineSegment lastPolylineSegment1 = new PolyLineSegment();
					polylineSegments0.add(lastPolylineSegment0);
					polylineSegments1.add(lastPolylineSegment1);
					polygonSegments0.add(lastPolygonSegment0);
					polygonSegments1.add(lastPolygonSegment1);
				}
				rasterizePolyline(polylineSegments0.inner[polylineSegments0.getCount() - 1].getPoints(), polylineSegments1.inner[polylineSegments1.getCount() - 1].getPoints(), polygonSegments0.inner[polygonSegments0.getCount() - 1].getPoints(), polygonSegments1.inner[polygonSegments1.getCount() - 1].getPoints(), currentLineStartIndex, count - 1, buckets, useX0AsX1, incrementalClipper, bucketSize, resolution);
				// For interpolation the single joined segment pair is clipped here by rebuilding
				// each point list through the clipper. The polygon lists were filled unclipped and
				// are clipped in closed mode in the loop below.
				if (incrementalClipper == null && polylineSegments0.getCount() == 1 && clipper != null)
				{
					clipSegment(polylineSegments0.inner[0], clipper);
					if (polylineSegments1.getCount() == 1)
					{
						clipSegment(polylineSegments1.inner[0], clipper);
					}
				}
			}

			// Each non-empty segment becomes one PathFigure that starts at the segment's first
			// point; empty segments add no figure.
			for (int current = 0; current < polylineSegments0.getCount(); current++)
			{
				PolyLineSegment polylineSegment0 = polylineSegments0.inner[current];
				PolyLineSegment polylineSegment1 = polylineSegments1.inner[current];
				PolyLineSegment polygonSegment0 = polygonSegments0.inner[current];
				PolyLineSegment polygonSegment1 = polygonSegments1.inner[current];

				if (polylineSegment0.getPoints().getCount() > 0)
				{
					PathFigure polylineFigure0 = new PathFigure();
					polylineFigure0.setStartPoint(polylineSegment0.getPoints().inner[0]);
					polylineFigure0.getSegments().add(polylineSegment0);
					polylineData0.getFigures().add(polylineFigure0);
				}

				if (polylineSegment1.getPoints().getCount() > 0)
				{
					PathFigure polylineFigure1 = new PathFigure();
					polylineFigure1.setStartPoint(polylineSegment1.getPoints().inner[0]);
					polylineFigure1.getSegments().add(polylineSegment1);
					polylineData1.getFigures().add(polylineFigure1);
				}



				// The band needs both series: series 0 forward, then series 1 backwards, traces
				// one closed outline. The single-series branch of rasterizePolyline leaves both
				// polygon lists empty, so no band is drawn there.
				if (polygonSegment0.getPoints().getCount() > 0 && polygonSegment1.getPoints().getCount() > 0)
				{
					PolyLineSegment polygonSegment01 = new PolyLineSegment();
					if (clipper != null)
					{
						// The closed flag is saved and restored so the clipper keeps its own
						// setting after this closed-mode pass. The target is detached so later
						// clipper use cannot write into this band.
						boolean temp = clipper.getIsClosed();
						clipper.setIsClosed(true);
						clipper.setTarget(polygonSegment01.getPoints());
						IEnumerator__1<Point> en = polygonSegment0.getPoints().getEnumerator();
						while (en.moveNext())
						{
							Point p = en.getCurrent();
							clipper.add(p);
						}
						// Walking series 1 from its last point joins its end to the end of series
						// 0, closing the outline.
						for (int i = polygonSegment1.getPoints().getCount() - 1; i >= 0; i--)
						{
							clipper.add(polygonSegment1.getPoints().inner[i]);
						}
						clipper.setTarget(null);
						clipper.setIsClosed(temp);
					}
					else
					{
						IEnumerator__1<Point> en1 = polygonSegment0.getPoints().getEnumerator();
						while (en1.moveNext())
						{
							Point p = en1.getCurrent();
							polygonSegment01.getPoints().add(p);
						}
						for (int i = polygonSegment1.getPoints().getCount() - 1; i >= 0; i--)
						{
							polygonSegment01.getPoints().add(polygonSegment1.getPoints().inner[i]);
						}
					}
					if (polygonSegment01.getPoints().getCount() > 0)
					{
						PathFigure polygonFigure01 = new PathFigure();
						polygonFigure01.setStartPoint(polygonSegment01.getPoints().inner[0]);
						polygonFigure01.getSegments().add(polygonSegment01);
						polygonData01.getFigures().add(polygonFigure01);
					}
				}
			}

		}
	}

	/**
	 * Rebuilds a segment's points through the clipper: the old collection is read first, the
	 * segment gets a new empty collection as the clipper target, and the old points are replayed
	 * into it.
	 */
	private void clipSegment(PolyLineSegment segment, Clipper clipper)
	{
		PointCollection points = segment.getPoints();
		clipper.setTarget(segment.setPoints(new PointCollection()));
		IEnumerator__1<Point> en = points.getEnumerator();
		while (en.moveNext())
		{
			Point p = en.getCurrent();
			clipper.add(p);
		}
		clipper.setTarget(null);
	}

	/**
	 * Whole-range variant for Polyline shapes: it clears the four point lists, refills them, and
	 * makes each shape hit-testable only when it received points, so empty shapes take no pointer
	 * input.
	 */
	public void rasterizePolyline(Polyline polyline0, Polyline polyline1, Polyline polygon0, Polyline polygon1, int count, List__1<float[]> buckets, boolean useX0AsX1, Clipper clipper, int bucketSize, double resolution)
	{
		polyline0.getPoints().clear();
		polygon0.getPoints().clear();
		polygon1.getPoints().clear();
		polyline1.getPoints().clear();
		rasterizePolyline(polyline0.getPoints(), polyline1.getPoints(), polygon0.getPoints(), polygon1.getPoints(), count, buckets, useX0AsX1, clipper, bucketSize, resolution);
		polyline0.setIsHitTestVisible(polyline0.getPoints().getCount() > 0);
		polygon0.setIsHitTestVisible(polygon0.getPoints().getCount() > 0);
		polygon1.setIsHitTestVisible(polygon1.getPoints().getCount() > 0);
		polyline1.setIsHitTestVisible(polyline1.getPoints().getCount() > 0);
	}

	/**
	 * Covers buckets 0..count-1. A count of 0 gives an end index of -1, which the inner overload
	 * treats as nothing to draw.
	 */
	public void rasterizePolyline(PointCollection polylinePoints0, PointCollection polylinePoints1, PointCollection polygonPoints0, PointCollection polygonPoints1, int count, List__1<float[]> buckets, boolean useX0AsX1, Clipper clipper, int bucketSize, double resolution)
	{
		rasterizePolyline(polylinePoints0, polylinePoints1, polygonPoints0, polygonPoints1, 0, count - 1, buckets, useX0AsX1, clipper, bucketSize, resolution);
	}

	/**
	 * Asks Flattener.chunkedFastFlatten for bucket indexes within startIndex..endIndex at the
	 * given resolution and appends one point per returned index. point0 selects (bucket[0],
	 * bucket[1]). Otherwise the second series is (bucket[0], bucket[2]) when useX0AsX1 is set,
	 * else (bucket[2], bucket[3]).
	 */
	private void flattenPoints(PointCollection points, int startIndex, int endIndex, List__1<float[]> buckets, boolean point0, boolean useX0AsX1, double resolution)
	{
		IList__1<Integer> flattened = Flattener.chunkedFastFlatten(new IntList(), buckets, point0, useX0AsX1, startIndex, endIndex, resolution);
		int flattenedCount = flattened.getCount();
		if (point0)
		{
			for (int i = 0; i < flattenedCount; i++)
			{
				int j = flattened.getItem(i).intValue();
				float[] bucket = buckets.inner[j];
				float x = bucket[0];
				float y = bucket[1];
				Point pointToAdd = new Point(x, y);
				points.add(pointToAdd);
			}
		}
		else if (useX0AsX1)
		{
			for (int i = 0; i < flattenedCount; i++)
			{
				int j = flattened.getItem(i).intValue();
				float[] bucket = buckets.inner[j];
				float x = bucket[0];
				float y = bucket[2];
				Point pointToAdd = new Point(x, y);
				points.add(pointToAdd);
			}
		}
		else
		{
			for (int i = 0; i < flattenedCount; i++)
			{
				int j = flattened.getItem(i).intValue();
				float[] bucket = buckets.inner[j];
				float x = bucket[2];
				float y = bucket[3];
				Point pointToAdd = new Point(x, y);
				points.add(pointToAdd);
			}
		}
	}

	/**
	 * Appends pointsToClip to points through the clipper, then detaches the target so later
	 * clipper use cannot write into points.
	 */
	private void clipPoints(PointCollection points, PointCollection pointsToClip, Clipper clipper, double resolution)
	{
		clipper.setTarget(points);
		for (int i = 0; i < pointsToClip.getCount(); i++)
		{
			clipper.add(pointsToClip.inner[i]);
		}
		clipper.setTarget(null);
	}

	/**
	 * Runs clipPoints with the closed flag forced to the given value, then restores the clipper's
	 * own flag. Polygon outlines pass true and lines pass false.
	 */
	private void clipPoints(PointCollection points, PointCollection pointsToClip, Clipper clipper, double resolution, boolean closed)
	{
		boolean isClosedStored = clipper.getIsClosed();
		clipper.setIsClosed(closed);
		clipPoints(points, pointsToClip, clipper, resolution);
		clipper.setIsClosed(isClosedStored);
	}

	/**
	 * Appends to the given lists rather than clearing them, which lets interpolation collect
	 * several runs in one segment. Nothing happens when endIndex is negative.
	 */
	public void rasterizePolyline(PointCollection polylinePoints0, PointCollection polylinePoints1, PointCollection polygonPoints0, PointCollection polygonPoints1, int startIndex, int endIndex, List__1<float[]> buckets, boolean useX0AsX1, Clipper clipper, int bucketSize, double resolution)
	{
		if (endIndex > -1)
		{
			// With bucketSize 1 on a non-sorting axis only the first series is drawn, into
			// polylinePoints0. The second line and both polygon lists are left untouched.
			if (bucketSize == 1 && !getIsSortingAxis())
			{
				PointCollection polylinePoints0_new = new PointCollection();

				flattenPoints(polylinePoints0_new, startIndex, endIndex, buckets, true, useX0AsX1, resolution);

				if (clipper != null)
				{
					clipPoints(polylinePoints0, polylinePoints0_new, clipper, resolution);
				}
				else
				{
					populatePointCollectionFrom(polylinePoints0, polylinePoints0_new);
				}
			}
			else
			{
				PointCollection polylinePoints0_new = new PointCollection();
				PointCollection polylinePoints1_new = new PointCollection();

				flattenPoints(polylinePoints0_new, startIndex, endIndex, buckets, true, useX0AsX1, resolution);
				flattenPoints(polylinePoints1_new, startIndex, endIndex, buckets, false, useX0AsX1, resolution);

				// The polygon lists get unclipped copies, which rasterizePolylinePaths later clips
				// as one closed outline. The line lists are clipped here when a clipper is given.
				populatePointCollectionFrom(polygonPoints0, polylinePoints0_new);
				populatePointCollectionFrom(polygonPoints1, polylinePoints1_new);

				if (clipper != null)
				{
					clipPoints(polylinePoints0, polylinePoints0_new, clipper, resolution);
					clipPoints(polylinePoints1, polylinePoints1_new, clipper, resolution);
				}
				else
				{
					populatePointCollectionFrom(polylinePoints0, polylinePoints0_new);
					populatePointCollectionFrom(polylinePoints1, polylinePoints1_new);
				}
			}
		}
	}

	/**
	 * Overload that passes no clipper.
	 */
	public void rasterizePolygonPaths(Path polygons0, Path polylines0, Path polygons01, Path polylines1, int count, List__1<float[]> buckets, boolean useX0AsX1, int bucketSize, double resolution, Action__5<PointCollection, PointCollection, PointCollection, PointCollection, Boolean> terminatePolygon, UnknownValuePlotting unknownValuePlotting)
	{
		rasterizePolygonPaths(polygons0, polylines0, polygons01, polylines1, count, buckets, useX0AsX1, bucketSize, resolution, terminatePolygon, unknownValuePlotting, null);
	}

	/**
	 * Produces four Paths: polygons0 and polygons01 are closed shapes, and polylines0 and
	 * polylines1 are open lines. terminatePolygon receives each finished run's four point lists
	 * plus a flag that is true for the final run and false for earlier don't-plot runs.
	 */
	public void rasterizePolygonPaths(Path polygons0, Path polylines0, Path polygons01, Path polylines1, int count, List__1<float[]> buckets, boolean useX0AsX1, int bucketSize, double resolution, Action__5<PointCollection, PointCollection, PointCollection, PointCollection, Boolean> terminatePolygon, UnknownValuePlotting unknownValuePlotting, Clipper clipper)
	{
		PathGeometry polygonData0 = new PathGeometry();
		PathGeometry polylineData0 = new PathGeometry();
		PathGeometry polygonData01 = new PathGeometry();
		PathGeometry polylineData1 = new PathGeometry();
		polygons0.setData(polygonData0);
		polylines0.setData(polylineData0);
		polygons01.setData(polygonData01);
		polylines1.setData(polylineData1);

		polygonData0.setFigures(new PathFigureCollection());
		polylineData0.setFigures(new PathFigureCollection());
		polygonData01.setFigures(new PathFigureCollection());
		polylineData1.setFigures(new PathFigureCollection());

		List__1<PolyLineSegment> polygonSegments0 = new List__1<PolyLineSegment>(new TypeInfo(PolyLineSegment.class));
		List__1<PolyLineSegment> polylineSegments0 = new List__1<PolyLineSegment>(new TypeInfo(PolyLineSegment.class));
		List__1<PolyLineSegment> polygonSegments01 = new List__1<PolyLineSegment>(new TypeInfo(PolyLineSegment.class));
		List__1<PolyLineSegment> polylineSegments1 = new List__1<PolyLineSegment>(new TypeInfo(PolyLineSegment.class));
		// Without NaN splitting the whole range is one run, rasterized and terminated once as the
		// final run.
		if (unknownValuePlotting != UnknownValuePlotting.LINEAR_INTERPOLATE && unknownValuePlotting != UnknownValuePlotting.DONT_PLOT)
		{
			polygonSegments0.add(new PolyLineSegment());
			polylineSegments0.add(new PolyLineSegment());
			polygonSegments01.add(new PolyLineSegment());
			polylineSegments1.add(new PolyLineSegment());
			rasterizePolygon(polygonSegments0.inner[0].getPoints(), polylineSegments0.inner[0].getPoints(), polygonSegments01.inner[0].getPoints(), polylineSegments1.inner[0].getPoints(), 0, count - 1, buckets, useX0AsX1, bucketSize, resolution);
			terminatePolygon.invoke(polygonSegments0.inner[0].getPoints(), polylineSegments0.inner[0].getPoints(), polygonSegments01.inner[0].getPoints(), polylineSegments1.inner[0].getPoints(), true);
		}
		else
		{
			if (unknownValuePlotting == UnknownValuePlotting.DONT_PLOT)
			{
			}
			int currentLineStartIndex = 0;
			for (int i = 0; i < count; i++)
			{
				if (Double.isNaN(buckets.inner[i][1]))
				{
					int pointsInCurrentLine = i - currentLineStartIndex;
					boolean addPoints = unknownValuePlotting == UnknownValuePlotting.LINEAR_INTERPOLATE && pointsInCurrentLine > 0 || unknownValuePlotting == UnknownValuePlotting.DONT_PLOT && pointsInCurrentLine > 1;
					if (addPoints)
					{
						if (unknownValuePlotting == UnknownValuePlotting.DONT_PLOT || polylineSegments0.getCount() == 0)
						{
							PolyLineSegment currentPolygonSegment0 = new PolyLineSegment();
							PolyLineSegment currentPolylineSegment0 = new PolyLineSegment();
							PolyLineSegment currentPolygonSegment01 = new PolyLineSegment();
							PolyLineSegment currentPolylineSegment1 = new PolyLineSegment();
							polygonSegments0.add(currentPolygonSegment0);
							polylineSegments0.add(currentPolylineSegment0);
							polygonSegments01.add(currentPolygonSegment01);
							polylineSegments1.add(currentPolylineSegment1);
						}
						PointCollection polygonSegmentPoints0;
						PointCollection polylineSegmentPoints0;
						PointCollection polygonSegmentPoints01;
						PointCollection polylineSegmentPoints1;
						// With don't-plot and a clipper, each run is built in scratch lists so
						// terminatePolygon sees unclipped points. The finished shapes are then
						// clipped into the run's segment lists, polygons in closed mode and lines
						// in open mode. Otherwise the run writes straight into the last segment
						// set.
						if (clipper != null && unknownValuePlotting == UnknownValuePlotting.DONT_PLOT)
						{
							polygonSegmentPoints0 = new PointCollection();
							polylineSegmentPoints0 = new PointCollection();
							polygonSegmentPoints01 = new PointCollection();
							polylineSegmentPoints1 = new PointCollection();
						}
						else
						{
							polygonSegmentPoints0 = Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments0).getPoints();
							polylineSegmentPoints0 = Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments0).getPoints();
							polygonSegmentPoints01 = Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments01).getPoints();
							polylineSegmentPoints1 = Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments1).getPoints();
						}
						// A null clipper is passed here; any clipping happens after termination.
						rasterizePolygon(polygonSegmentPoints0, polylineSegmentPoints0, polygonSegmentPoints01, polylineSegmentPoints1, currentLineStartIndex, i - 1, buckets, useX0AsX1, null, bucketSize, resolution);
						// Interpolation neither terminates nor clips here. Its runs collect in one
						// segment set and are finished after the loop.
						if (unknownValuePlotting == UnknownValuePlotting.DONT_PLOT)
						{
							terminatePolygon.invoke(polygonSegmentPoints0, polylineSegmentPoints0, polygonSegmentPoints01, polylineSegmentPoints1, false);
							if (clipper != null)
							{
								clipPoints(Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments0).getPoints(), polygonSegmentPoints0, clipper, resolution, true);
								clipPoints(Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments0).getPoints(), polylineSegmentPoints0, clipper, resolution, false);
								clipPoints(Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments01).getPoints(), polygonSegmentPoints01, clipper, resolution, true);
								clipPoints(Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments1).getPoints(), polylineSegmentPoints1, clipper, resolution, false);
							}
						}
					}
					currentLineStartIndex = i + 1;
				}
			}
			if (unknownValuePlotting == UnknownValuePlotting.DONT_PLOT || polylineSegments0.getCount() == 0)
			{
				PolyLineSegment lastPolygonSegment0 = new PolyLineSegment();
				PolyLineSegment lastPolylineSegment0 = new PolyLineSegment();
				PolyLineSegment lastPolygonSegment01 = new PolyLineSegment();
				PolyLineSegment lastPolylineSegment1 = new PolyLineSegment();
				polygonSegments0.add(lastPolygonSegment0);
				polylineSegments0.add(lastPolylineSegment0);
				polygonSegments01.add(lastPolygonSegment01);
				polylineSegments1.add(lastPolylineSegment1);
			}
			PointCollection lastPolygonSegmentPoints0;
			PointCollection lastPolylineSegmentPoints0;
			PointCollection lastPolygonSegmentPoints01;
			PointCollection lastPolylineSegmentPoints1;
			// With a clipper, the points earlier interpolation runs collected in the last segment
			// set are moved into scratch lists and the segment lists are emptied. The final run is
			// appended to the scratch lists, the joined shape is terminated once, and it is
			// clipped back in. For don't-plot the last set is new, so the copies start empty.
			if (clipper != null)
			{
				lastPolygonSegmentPoints0 = new PointCollection();
				populatePointCollectionFrom(lastPolygonSegmentPoints0, Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments0).getPoints());
				lastPolylineSegmentPoints0 = new PointCollection();
				populatePointCollectionFrom(lastPolylineSegmentPoints0, Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments0).getPoints());
				lastPolygonSegmentPoints01 = new PointCollection();
				populatePointCollectionFrom(lastPolygonSegmentPoints01, Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments01).getPoints());
				lastPolylineSegmentPoints1 = new PointCollection();
				populatePointCollectionFrom(lastPolylineSegmentPoints1, Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments1).getPoints());

				Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments0).getPoints().clear();
				Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments0).getPoints().clear();
				Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments01).getPoints().clear();
				Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments1).getPoints().clear();
			}
			else
			{
				lastPolygonSegmentPoints0 = Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments0).getPoints();
				lastPolylineSegmentPoints0 = Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments0).getPoints();
				lastPolygonSegmentPoints01 = Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments01).getPoints();
				lastPolylineSegmentPoints1 = Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments1).getPoints();
			}
			rasterizePolygon(lastPolygonSegmentPoints0, lastPolylineSegmentPoints0, lastPolygonSegmentPoints01, lastPolylineSegmentPoints1, currentLineStartIndex, count - 1, buckets, useX0AsX1, null, bucketSize, resolution);
			// true marks this as the final run.
			terminatePolygon.invoke(lastPolygonSegmentPoints0, lastPolylineSegmentPoints0, lastPolygonSegmentPoints01, lastPolylineSegmentPoints1, true);
			if (clipper != null)
			{
				clipPoints(Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments0).getPoints(), lastPolygonSegmentPoints0, clipper, resolution, true);
				clipPoints(Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments0).getPoints(), lastPolylineSegmentPoints0, clipper, resolution, false);
				clipPoints(Enumerable.last(new TypeInfo(PolyLineSegment.class), polygonSegments01).getPoints(), lastPolygonSegmentPoints01, clipper, resolution, true);
				clipPoints(Enumerable.last(new TypeInfo(PolyLineSegment.class), polylineSegments1).getPoints(), lastPolylineSegmentPoints1, clipper, resolution, false);
			}
		}

		// The four segment lists always have equal length, because each add above adds one segment
		// to every list.
		for (int current = 0; current < polylineSegments0.getCount(); current++)
		{
			PolyLineSegment polygonSegment0 = polygonSegments0.inner[current];
			PolyLineSegment polylineSegment0 = polylineSegments0.inner[current];
			PolyLineSegment polygonSegment01 = polygonSegments01.inner[current];
			PolyLineSegment polylineSegment1 = polylineSegments1.inner[current];

			if (polygonSegment0.getPoints().getCount() > 0)
			{
				PathFigure polygonFigure0 = new PathFigure();
				polygonFigure0.setStartPoint(polygonSegment0.getPoints().inner[0]);
				polygonFigure0.getSegments().add(polygonSegment0);
				polygonData0.getFigures().add(polygonFigure0);
			}

			if (polylineSegment0.getPoints().getCount() > 0)
			{
				PathFigure polylineFigure0 = new PathFigure();
				polylineFigure0.setStartPoint(polylineSegment0.getPoints().inner[0]);
				polylineFigure0.getSegments().add(polylineSegment0);
				polylineData0.getFigures().add(polylineFigure0);
			}

			if (polygonSegment01.getPoints().getCount() > 0)
			{
				PathFigure polygonFigure01 = new PathFigure();
				polygonFigure01.setStartPoint(polygonSegment01.getPoints().inner[0]);
				polygonFigure01.getSegments().add(polygonSegment01);
				polygonData01.getFigures().add(polygonFigure01);
			}
			if (polylineSegment1.getPoints().getCount() > 0)
			{
				PathFigure polylineFigure1 = new PathFigure();
				polylineFigure1.setStartPoint(polylineSegment1.getPoints().inner[0]);
				polylineFigure1.getSegments().add(polylineSegment1);
				polylineData1.getFigures().add(polylineFigure1);
			}
		}
	}

	/**
	 * Overload that never clips.
	 */
	public void rasterizePolygon(PointCollection polygonPoints0, PointCollection polylinePoints0, PointCollection polygonPoints01, PointCollection polylinePoints1, int startIndex, int endIndex, List__1<float[]> buckets, boolean useX0AsX1, int bucketSize, double resolution)
	{
		rasterizePolygon(polygonPoints0, polylinePoints0, polygonPoints01, polylinePoints1, startIndex, endIndex, buckets, useX0AsX1, null, bucketSize, resolution);
	}

	/**
	 * Appends flattened points for startIndex..endIndex to the given lists, which are not cleared,
	 * and rewrites flattenedLinePoints.
	 */
	public void rasterizePolygon(PointCollection polygonPoints0, PointCollection polylinePoints0, PointCollection polygonPoints01, PointCollection polylinePoints1, int startIndex, int endIndex, List__1<float[]> buckets, boolean useX0AsX1, Clipper clipper, int bucketSize, double resolution)
	{
		getFlattenedLinePoints().clear();
		// Single-series case: the flattened first series fills polygonPoints0 (closed),
		// polylinePoints1 and flattenedLinePoints. polylinePoints0 and polygonPoints01 receive
		// nothing.
		if (bucketSize == 1 && !getIsSortingAxis())
		{
			IList__1<Integer> indexes = Flattener.chunkedFastFlatten(new IntList(), buckets, true, useX0AsX1, startIndex, endIndex, resolution);
			int indexCount = indexes.getCount();
			PointCollection flattenedPoints = new PointCollection();
			for (int i = 0; i < indexCount; i++)
			{
				int index = indexes.getItem(i).intValue();
				float[] bucket = buckets.inner[index];
				double x0 = bucket[0];
				double y0 = bucket[1];
				flattenedPoints.add(new Point(x0, y0));
			}

			if (clipper != null)
			{
				clipPoints(polygonPoints0, flattenedPoints, clipper, resolution, true);
				clipPoints(polylinePoints1, flattenedPoints, clipper, resolution, false);
				clipPoints(getFlattenedLinePoints(), flattenedPoints, clipper, resolution, false);
			}
			else
			{
				populatePointCollectionFrom(polygonPoints0, flattenedPoints);
				populatePointCollectionFrom(polylinePoints1, flattenedPoints);
				populatePointCollectionFrom(getFlattenedLinePoints(), flattenedPoints);
			}
		}
		else
		{
			// Two-series case: flattenedPoints01 is series 0 in order followed by series 1 in
			// reverse, which forms one closed band outline. Example: series-0 indexes [0,3,5] and
			// series-1 indexes [0,4,5] give a0,a3,a5,b5,b4,b0. flattenedPoints1 is reversed as
			// well.
			IList__1<Integer> indexes1 = Flattener.chunkedFastFlatten(new IntList(), buckets, true, useX0AsX1, startIndex, endIndex, resolution);
			IList__1<Integer> indexes2 = Flattener.chunkedFastFlatten(new IntList(), buckets, false, useX0AsX1, startIndex, endIndex, resolution);

			int indexCount1 = indexes1.getCount();
			int index2Count = indexes2.getCount();

			PointCollection flattenedPoints0 = new PointCollection();
			PointCollection flattenedPoints01 = new PointCollection();
			for (int i = 0; i < indexCount1; i++)
			{
				int index1 = indexes1.getItem(i).intValue();
				float[] bucket1 = buckets.inner[index1];
				double x0 = bucket1[0];
				double y0 = bucket1[1];
				flattenedPoints0.add(new Point(x0, y0));
				flattenedPoints01.add(new Point(x0, y0));
			}

			PointCollection flattenedPoints1 = new PointCollection();
			for (int i = index2Count - 1; i >= 0; i--)
			{
				int index2 = indexes2.getItem(i).intValue();
				float[] bucket2 = buckets.inner[index2];
				double x1;
				double y1;
				if (useX0AsX1)
				{
					x1 = bucket2[0];
					y1 = bucket2[2];
				}
				else
				{
					x1 = bucket2[2];
					y1 = bucket2[3];
				}
				flattenedPoints1.add(new Point(x1, y1));
				flattenedPoints01.add(new Point(x1, y1));
			}

			// Polygon lists are clipped in closed mode and line lists in open mode; the clipper's
			// own flag is restored after each pass.
			if (clipper != null)
			{
				clipPoints(polygonPoints0, flattenedPoints0, clipper, resolution, true);
				clipPoints(polylinePoints0, flattenedPoints0, clipper, resolution, false);
				clipPoints(polylinePoints1, flattenedPoints1, clipper, resolution, false);
				clipPoints(polygonPoints01, flattenedPoints01, clipper, resolution, true);
			}
			else
			{
				populatePointCollectionFrom(polygonPoints0, flattenedPoints0);
				populatePointCollectionFrom(polylinePoints0, flattenedPoints0);
				populatePointCollectionFrom(polylinePoints1, flattenedPoints1);
				populatePointCollectionFrom(polygonPoints01, flattenedPoints01);
			}
		}
	}

	/**
	 * Appends every source point to target in order without clearing target; it is used wherever a
	 * list is filled unclipped.
	 */
	private void populatePointCollectionFrom(PointCollection target, PointCollection source)
	{
		IEnumerator__1<Point> en = source.getEnumerator();
		while (en.moveNext())
		{
			Point pp = en.getCurrent();
			target.add(pp);
		}
	}
}
