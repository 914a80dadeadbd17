/*
 * Reduces a run of points to the indices of the points kept by Flattener at a given resolution.
 * The index range is cut into chunks of 512 that are flattened one after another into a shared
 * index list. The point-list path returns a rearranged view of the original points at those
 * indices. The array path builds new Point objects from the x and y arrays.
 */
package com.lorvotor.controls;

class DefaultFlattener implements IFlattener
{
  private static final int FlattenerChunking = 512;
  
  private IList__1<Integer> flattenHelper(IList__1<Integer> result, Func__2<Integer, Double> X, Func__2<Integer, Double> Y, int b, int e, double E)
  {
    IntList indices = new IntList();
    int start = b;
    int end = e;
    // The range b..e is inclusive. With b=0 and e=1199 the chunks are 0-511, 512-1023 and
    // 1024-1199. An empty input gives e=-1, so the loop never runs and the result is empty.
    int toFlatten = end - start + 1;
    
    while (toFlatten > 0)
    {
      if (toFlatten <= FlattenerChunking)
      {
        Flattener.flatten(ListCaster.<Integer>toIListInt(indices), X, Y, start, end, E);
        start = end + 1;
      }
      else
      {
        int currentEnd = start + FlattenerChunking - 1;
        Flattener.flatten(ListCaster.<Integer>toIListInt(indices), X, Y, start, currentEnd, E);
        start = currentEnd + 1;
      }
      
      toFlatten = end - start + 1;
    }
    
    return ListCaster.<Integer>toIListInt(indices);
  }
  
  private IntList fastFlattenHelper(double[] X, double[] Y, int b, int e, double E)
  {
    IntList indices = new IntList();
    int start = b;
    int end = e;
    int toFlatten = end - start + 1;
    
    while (toFlatten > 0)
    {
      if (toFlatten <= FlattenerChunking)
      {
        Flattener.fastFlatten(indices, X, Y, start, end, E);
        start = end + 1;
      }
      else
      {
        int currentEnd = start + FlattenerChunking - 1;
        Flattener.fastFlatten(indices, X, Y, start, currentEnd, E);
        start = currentEnd + 1;
      }
      
      toFlatten = end - start + 1;
    }
    
    return indices;
  }
  
  
  public IList__1<Point> flatten(IList__1<Point> points, double resolution)
  {
	final class FlattenClosure
	{
		public IList__1<Point> points;
    }
	
	FlattenClosure closure = new FlattenClosure();
    closure.points = points;
    // Coordinate accessors that let Flattener read point i's x or y without knowing the list type.
    Func__2<Integer, Double> x = 
    	new Func__2<Integer, Double>() {
    		@Override
    		public Double invoke(Integer i)
    		{
    			return getX(closure.points, i);
    		}
    	};    
    	
    Func__2<Integer, Double> y = 
        	new Func__2<Integer, Double>() {
        		@Override
        		public Double invoke(Integer i)
        		{
        			return getY(closure.points, i);
        		}
        	};
        	    
    return getFlattened(closure.points, resolution, x, y);    
  }
  
  
  public List__1<Point> fastFlatten(double[] x, double[] y, int count, double resolution)
  {
    return getFastFlattened(x, y, count, resolution);
  }
  
  
  public IList__1<Point> getFlattened(IList__1<Point> pointsList, double resolution, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
  {
    IList__1<Integer> indices = flattenHelper(ListCaster.<Integer>toIListInt(new IntList()), x, y, 0, pointsList.getCount() - 1, resolution);
    // The result is a view over pointsList in the order of the kept indices, not a copy of the
    // points.
    RearrangedList__1<Point> reordered = new RearrangedList__1<Point>(new TypeInfo(Point.class), pointsList, indices);
    return reordered;  
  }
  
  
  public List__1<Point> getFastFlattened(double[] x, double[] y, int count, double resolution)
  {
    IntList indices = fastFlattenHelper(x, y, 0, count - 1, resolution);
    List__1<Point> ret = new List__1<Point>(new TypeInfo(Point.class));
    
    for (int i = 0; i < indices.getCount(); i++)
    {
      // Each kept index i produces a new Point(x[i], y[i]), in the order Flattener chose.
      ret.add(new Point(x[indices.inner[i]], y[indices.inner[i]]));
    }
    
    return ret;  
  }
  
  private double getX(IList__1<Point> list, int i)
  {
    return list.getItem(i).getX();
  }
  
  private double getY(IList__1<Point> list, int i)
  {
    return list.getItem(i).getY();
  }

}
